/*
 * Edits a camera's FTP upload settings. onCreate hands the CameraBean extra to an FtpSetPresenter
 * and requests the current FtpBean behind a loading dialog; getFtpParamsCallback fills the fields
 * and keeps that bean as the baseline. OK builds a new FtpBean from the inputs plus the picked
 * interval, copies dir and mode from the baseline, and sends it only if its toString differs. The
 * presenter reports through setFtpParamsCallBack, onTimeOut or cameraOffLineCallBack; the last
 * returns the camera's state to the caller as a RESULT_OK extra.
 */
package com.rt.ui.activity.config;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.rt.other.bean.CameraBean;
import com.rt.other.bean.FtpBean;
import com.rt.presenter.FtpSetPresenter;
import com.rt.presenter.view.FtpSetView;
import com.rt.ui.activity.BaseActivity;
import com.rt.ui.wedget.MyDialog;
import com.oblanor.R;

import java.util.ArrayList;

public class FtpSetActivity extends BaseActivity implements FtpSetView {

    FtpSetPresenter presenter;

    ImageButton btnBack;
    ImageButton btnOk;
    RelativeLayout titleLayout;
    EditText etFtpServer;
    EditText etFtpPort;
    EditText etFtpUser;
    EditText etFtpPwd;
    TextView tvSpace;
    /**
     * Minutes between uploads. It starts at 1 until the camera's value or a picker choice replaces
     * it, and it is copied into the bean sent on OK.
     */
    int upload_interval = 1;
    LinearLayout layoutUpload;

    TextView tvCameraPlace;

    /**
     * Settings last loaded from the camera. It is null until getFtpParamsCallback runs, and OK
     * refuses to send while it is null.
     */
    FtpBean ftpBean;
    CameraBean bean;
    /**
     * Picker items, built on first use and dropped in onStop, so they are rebuilt the next time
     * the picker opens.
     */
    ArrayList<String> stringArrayList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ftp_set);
        ButterKnife.bind(this);

        bean = getIntent().getParcelableExtra("CameraBean");
        presenter = new FtpSetPresenter(this);
        presenter.setBean(bean);

        showLoadDialog("");
        presenter.getFtpParams();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stringArrayList = null;
        presenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.dettach();
    }

    @Override
    public void onTimeOut() {
        cloaseLoadDialog();
    }

    @Override
    public void getFtpParamsCallback(FtpBean ftpBean) {
        cloaseLoadDialog();
        this.ftpBean = ftpBean;
        upload_interval = ftpBean.getUpload_interval();
        etFtpServer.setText(ftpBean.getSvr_ftp());
        // Appending an empty string turns the port number into text; a null user would show as the
        // text null.
        etFtpPort.setText(ftpBean.getPort() + "");
        etFtpUser.setText(ftpBean.getUser() + "");
        etFtpPwd.setText(ftpBean.getPwd());
        tvSpace.setText(ftpBean.getUpload_interval() + "  " + getString(R.string.min));
    }

    @Override
    public void setFtpParamsCallBack(boolean succ) {
        cloaseLoadDialog();
        // On success the screen closes. On failure it stays open with the typed values, so the
        // user can retry.
        if (succ) {
            Toast.makeText(FtpSetActivity.this, R.string.set_succ, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(FtpSetActivity.this, R.string.set_faile, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void cameraOffLineCallBack(int state) {
        Toast.makeText(this, R.string.camera_off_line, Toast.LENGTH_SHORT).show();
        cloaseLoadDialog();
        Intent intent = new Intent();
        intent.putExtra("state", state);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_ok:
                // Inputs are trimmed, so a server typed with trailing spaces is saved without
                // them.
                hideSoftInput(view);
                String server = etFtpServer.getText().toString().trim();
                String port = etFtpPort.getText().toString().trim();
                String user = etFtpUser.getText().toString().trim();
                String pwd = etFtpPwd.getText().toString().trim();
                FtpBean bean = new FtpBean();
                bean.setSvr_ftp(server);
                bean.setUpload_interval(upload_interval);
                bean.setUser(user);
                bean.setPwd(pwd);
                // The port is parsed before the baseline check. A blank or non-numeric port, or
                // one beyond int range such as 99999999999, shows the error toast and sends
                // nothing.
                try {
                    bean.setPort(Integer.parseInt(port));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (ftpBean == null) {
                    // nothing loaded from the camera: its directory and mode are unknown, so nothing is sent
                    Toast.makeText(this, R.string.set_faile, Toast.LENGTH_SHORT).show();
                    return;
                }
                bean.setDir(ftpBean.getDir());
                bean.setMode(ftpBean.getMode());
                // only send when something changed
                if (!ftpBean.toString().equals(bean.toString())) {
                    // The loading dialog appears only when a request actually goes out; if nothing
                    // changed, the screen stays open with no toast.
                    showLoadDialog("");
                    presenter.setFtpParams(bean);
                }
                break;
            case R.id.layout_upload:
                // The picker offers 5 through 60 minutes, which is 56 entries; the initial
                // capacity of 60 only sizes the list.
                if (stringArrayList == null) {
                    stringArrayList = new ArrayList<>(60);
                    for (int i = 5; i <= 60; i++) {
                        stringArrayList.add(i + "");
                    }
                }
                MyDialog dialog = new MyDialog();
                dialog.setItems(stringArrayList);
                // Picking changes only the local interval and its label; for example, choosing 15
                // sets upload_interval to 15, and the camera receives it only when OK is pressed.
                dialog.setDialogListItemClickListener(new MyDialog.DialogListItemClickListener() {
                    @Override
                    public void OnItemClick(int i, String time) {
                        dialog.dismiss();
                        upload_interval = Integer.parseInt(time);
                        tvSpace.setText(upload_interval + " " + getString(R.string.min));
                    }
                });
                dialog.show(getSupportFragmentManager(), "select");
                break;
        }
    }

    @Override
    public Context getMyContext() {
        return this;
    }
}
