/*
 * Shows a camera's settings menu, loads its firmware version, and opens one settings screen per
 * row for the camera passed in. onCreate binds views, reads the CameraBean extra, hands it to a
 * FirmwarePresenter and asks for firmware parameters behind a loading dialog. The presenter
 * answers through getFirmwareParamsCallback or onTimeOut, and both close that dialog. checkAbility
 * hides rows the camera's capability data marks as unsupported. Each row tap forwards the same
 * bean to a child screen for a result, and a returned state updates the bean's online state for
 * later taps.
 */
package com.rt.ui.activity.config;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.rt.other.bean.ApabilityBean;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.CameraStatusBean;
import com.rt.presenter.FirmwarePresenter;
import com.rt.presenter.view.FirmwareView;
import com.rt.ui.activity.BaseActivity;
import com.oblanor.R;

public class CameraConfigMenuActivity extends BaseActivity implements FirmwareView {

    /**
     * Camera read from the launching intent; the same object is passed to every child screen, and
     * its online state decides whether a row may open.
     */
    CameraBean bean;
    FirmwarePresenter presenter;
    ImageButton btnBack;
    RelativeLayout titleLayout;
    RelativeLayout layoutCameraTimeSet;
    RelativeLayout layoutCameraPowSet;
    RelativeLayout layoutCameraFtpSet;
    RelativeLayout layoutCameraUserSet;
    RelativeLayout layoutCameraMailSet;
    RelativeLayout layoutCameraVersion;
    TextView tvVersion;

    /**
     * One request code is shared by every child screen, so onActivityResult cannot tell which
     * screen answered and only reads the returned state.
     */
    int requestCode = 18;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_config);

        // Binding has to come before checkAbility, which changes the row fields' visibility and
        // would find them null otherwise.
        ButterKnife.bind(this);

        bean = getIntent().getParcelableExtra("CameraBean");
        presenter = new FirmwarePresenter(this);
        presenter.setBean(bean);

        // The dialog is shown before the request so that either presenter callback has a dialog to
        // close.
        showLoadDialog("");
        presenter.getFirmwareParams();

        checkAbility();
    }

    /**
     * Does nothing without a camera or capability data, leaving every row visible. An isshowall
     * value of 1 also keeps all rows. Otherwise each row whose flag is 0 is set GONE; for example
     * ftpparam 0 with emailparam 1 hides only the FTP row.
     */
    private void checkAbility() {
        if (bean == null)
            return;
        ApabilityBean apabilityBean = bean.getApabilityBean();
        if (apabilityBean != null) {
            Log.d("test", apabilityBean.toString());
            if (apabilityBean.getIsshowall() == 1) return;
            if (apabilityBean.getFtpparam() == 0)
                layoutCameraFtpSet.setVisibility(View.GONE);
            if (apabilityBean.getEmailparam() == 0)
                layoutCameraMailSet.setVisibility(View.GONE);
            if (apabilityBean.getUserparam() == 0)
                layoutCameraUserSet.setVisibility(View.GONE);
            if (apabilityBean.getTimeparam() == 0)
                layoutCameraTimeSet.setVisibility(View.GONE);
            if (apabilityBean.getPowerattr() == 0)
                layoutCameraPowSet.setVisibility(View.GONE);
        }
    }

    /**
     * The intent carries the bean before the switch, so each row case only picks its target class.
     * Back finishes and returns early, skipping the online check. For the other rows the child
     * screen opens only when the bean's online state equals 10; any other state shows the offline
     * toast and starts nothing.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("CameraBean", bean);
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                return;
            case R.id.layout_cameraFtpSet:
                intent.setClass(CameraConfigMenuActivity.this, FtpSetActivity.class);
                break;
            case R.id.layout_cameraMailSet:
                intent.setClass(CameraConfigMenuActivity.this, MailSetActivity.class);
                break;
            case R.id.layout_cameraUserSet:
                intent.setClass(CameraConfigMenuActivity.this, UserSetActivity.class);
                break;
            case R.id.layout_cameraTimeSet:
                intent.setClass(CameraConfigMenuActivity.this, TimeSetActivity.class);
                break;
            case R.id.layout_cameraPowSet:
                intent.setClass(CameraConfigMenuActivity.this, PowSetActivity.class);
                break;
            default:
                break;
        }
        if (bean.getOnLineState() != 10) {
            Toast.makeText(this, R.string.camera_off_line, Toast.LENGTH_SHORT).show();
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only answers to this screen's request code with RESULT_OK are read. A missing state
        // extra yields -1 and leaves the bean's online state as it was. For example, a child that
        // returns state 0 makes the next row tap show the offline toast, because 0 is not 10.
        if (requestCode == this.requestCode && resultCode == RESULT_OK && bean != null) {
            int state = data.getIntExtra("state", -1);
            if (state != -1)
                bean.setOnLineState(state);
        }
    }

    @Override
    public void getFirmwareParamsCallback(CameraStatusBean bean) {
        cloaseLoadDialog();
        tvVersion.setText(bean.getSysver());
    }

    @Override
    public void onTimeOut() {
        cloaseLoadDialog();
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.dettach();
    }
}
