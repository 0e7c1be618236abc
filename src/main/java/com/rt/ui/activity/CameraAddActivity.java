/*
 * Lets the user set a location label and password for the camera passed in as the CameraBean
 * extra, then saves it through CameraAddPresenter. Preset buttons fill the location field. Confirm
 * validates that field, opens the loading dialog, writes both values into the bean and calls
 * addCameraToDB. The outcome arrives through the AddCameraView callbacks, which close the dialog
 * and either return RESULT_OK or show the device state as a toast.
 */
package com.rt.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rt.other.bean.CameraBean;
import com.rt.presenter.CameraAddPresenter;
import com.rt.presenter.view.AddCameraView;
import com.oblanor.R;

public class CameraAddActivity extends BaseActivity implements AddCameraView {


    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.titleLayout)
    RelativeLayout titleLayout;
    @Bind(R.id.et_cameraWhere)
    EditText etCameraWhere;
    @Bind(R.id.btn_add1)
    Button btnAdd1;
    @Bind(R.id.btn_add2)
    Button btnAdd2;
    @Bind(R.id.btn_add3)
    Button btnAdd3;
    @Bind(R.id.btn_add4)
    Button btnAdd4;
    @Bind(R.id.btn_add5)
    Button btnAdd5;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.activity_add_camera)
    RelativeLayout activityAddCamera;

    CameraAddPresenter presenter;
    CameraBean bean;
    @Bind(R.id.et_cameraPwd)
    EditText etCameraPwd;
    @Bind(R.id.tv_camerdDeviceId)
    TextView tvCamerdDeviceId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_add);
        ButterKnife.bind(this);
        // The CameraBean extra is the screen's only input; every later step reads or updates this
        // one object.
        this.bean = getIntent().getParcelableExtra("CameraBean");
        // Without the extra, the screen shows an error toast and closes before presenter is
        // created, so presenter stays null on this path.
        if (bean == null) {
            Toast.makeText(this, R.string.addCameraError, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        presenter = new CameraAddPresenter(this);
        tvCamerdDeviceId.setText(bean.getStrDeviceID());
        // Saved values are copied into the inputs only when the camera is marked as added or
        // already has a location. For example, a new camera with strWhere "" leaves both fields
        // empty, while one with strWhere "Garage" shows that label and its password.
        if (bean.getHavedAdd() || !bean.getStrWhere().equals("")) {
            etCameraWhere.setText(bean.getStrWhere());
            etCameraPwd.setText(bean.getPwd());
        }
        Log.d("test", "id:" + bean.getStrDeviceID());
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                hideSoftInput(view);
                finish();
                break;
            // Each preset button replaces the location field with its own label text.
            case R.id.btn_add1:
                etCameraWhere.setText(btnAdd1.getText());
                break;
            case R.id.btn_add2:
                etCameraWhere.setText(btnAdd2.getText());
                break;
            case R.id.btn_add3:
                etCameraWhere.setText(btnAdd3.getText());
                break;
            case R.id.btn_add4:
                etCameraWhere.setText(btnAdd4.getText());
                break;
            case R.id.btn_add5:
                etCameraWhere.setText(btnAdd5.getText());
                break;
            case R.id.btn_ok:
                if (bean != null) {
                    String cemaraWhere = etCameraWhere.getText().toString();
                    String cameraPwd = etCameraPwd.getText().toString();
                    if (cameraPwd == null) cameraPwd = "";
                    // An empty location stops here with a warning. This happens before the loading
                    // dialog is shown, so no callback is needed to close it.
                    if (cemaraWhere == null || cemaraWhere.equals("")) {
                        Toast.makeText(this, R.string.camera_whereWarm, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The dialog opened here is closed by one of the presenter callbacks below;
                    // the bean is updated in place before it is handed to addCameraToDB.
                    showLoadDialog("");
                    bean.setStrWhere(cemaraWhere);
                    bean.setPwd(cameraPwd);
                    presenter.addCameraToDB(bean);
                }
                hideSoftInput(view);
                break;
        }
    }

    @Override
    public Context getMyContext() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the early finish in onCreate, where presenter was never created.
        if (presenter != null) {
            presenter.dettach();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onTimeOut() {
        cloaseLoadDialog();
    }

    @Override
    public void addCameraStateCallback(boolean isSuccess, int status) {
        cloaseLoadDialog();
        if (isSuccess) {
            this.setResult(RESULT_OK);
            finish();
        } else {
            String[] strState = getResources().getStringArray(R.array.strDeviceState);
            // status is used directly as an index into the strDeviceState array, so it must lie
            // between 0 and the array length minus one.
            String state = strState[status];
            Toast.makeText(this, state, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void addCameraIsFullCallBack(boolean isFull) {
        if (isFull) {
            cloaseLoadDialog();
            // The literal 8 fills the placeholder in the camera_full format string; when isFull is
            // false, this method does nothing and leaves the dialog open.
            Toast.makeText(this, String.format(getString(R.string.camera_full), 8).toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
