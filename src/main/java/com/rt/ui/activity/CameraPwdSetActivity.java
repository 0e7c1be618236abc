/*
 * Lets the user change the stored password of one camera, passed in as a CameraBean extra. The
 * device ID and password are shown on create, and on start a password found by the presenter's
 * database lookup replaces the shown one when it differs. OK writes the trimmed field into the
 * bean and asks the presenter to save it, showing a loading dialog that addCameraStateCallback
 * closes: success closes the screen, failure shows a state message. When the bean's online state
 * is not 10 the save waits behind a confirmation dialog.
 */
package com.rt.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.rt.other.bean.CameraBean;
import com.rt.presenter.CameraPwdSetPresenter;
import com.rt.presenter.view.CameraPwdSetView;
import com.oblanor.R;

public class CameraPwdSetActivity extends BaseActivity implements CameraPwdSetView {
    ImageButton btnBack;
    RelativeLayout titleLayout;
    TextView tvCamerdDeviceId;
    EditText etCameraPwd;
    Button btnOk;
    RelativeLayout activityCameraPwdSet;
    CameraBean bean;
    CameraPwdSetPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_pwd_set);
        ButterKnife.bind(this);
        // The screen needs this extra, since the next lines dereference the bean without a null
        // check.
        bean = getIntent().getParcelableExtra("CameraBean");
        tvCamerdDeviceId.setText(bean.getStrDeviceID());
        etCameraPwd.setText(bean.getPwd());
        presenter = new CameraPwdSetPresenter(this);
      presenter.setBean(bean);
    }
    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
        // Runs after presenter.onStart; a null lookup keeps the password that came with the extra.
        String pwd = presenter.getCameraPwdByDB(bean);
        if (pwd != null && !bean.getPwd().equals(pwd))
            etCameraPwd.setText(pwd);
    }
    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.dettach();
    }
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                hideSoftInput(view);
                finish();
                break;
            case R.id.btn_ok:
                try {
                    // Any exception while reading the state or saving, for example a null bean
                    // from the presenter, ends in a set-failed toast and the screen stays open.
                    if (presenter.getBean().getOnLineState() != 10) {
                        openOptionDialog(bean);
                    } else {
                        uptatePwd();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.set_faile, Toast.LENGTH_SHORT).show();
                }
                hideSoftInput(view);
                break;
        }
    }
    private void openOptionDialog(final CameraBean bean) {
        // The neutral button's handler is empty, so it only dismisses the dialog; only the
        // positive button saves.
        AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle(R.string.camera_no_on_line_title)//标题
                .setMessage("")//内容
                .setNeutralButton(R.string.cancle, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {//添加确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        uptatePwd();
                    }
                }).show();
        // Touches outside do not dismiss the dialog, so the user must pick a button or press back.
        alertDialog.setCanceledOnTouchOutside(false);

    }
    private void uptatePwd() {
        // Trimming drops surrounding spaces, so a password typed as " 1234 " is saved as 1234.
        bean.setPwd(etCameraPwd.getText().toString().trim());
        presenter.updateCameraToDB(bean);
        // Opened after the save request and kept until addCameraStateCallback closes it.
        showLoadDialog("");
    }
    @Override
    public void addCameraStateCallback(boolean isSucc, int state) {
      cloaseLoadDialog();
        if(isSucc){
            Toast.makeText(this,R.string.set_succ,Toast.LENGTH_SHORT).show();
            finish();
        }else{
            String[] strDeviceStates = getResources().getStringArray(R.array.strDeviceState);

            // state is used directly as an index into the strDeviceState array, so it must lie
            // within that array's range.
            Toast.makeText(this,strDeviceStates[state],Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public Context getMyContext() {
        return this;
    }
    @Override
    public void onTimeOut() {

    }
    @Override
    public void cameraOffLineCallBack(int cameraId) {
    }
}
