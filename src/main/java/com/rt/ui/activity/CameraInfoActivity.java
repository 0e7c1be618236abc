/*
 * Shows device details for the camera passed in through the intent. onCreate binds the views,
 * fills in the device ID from the CameraBean and gives that bean to a CameraInfoPresenter, which
 * reports back through the CameraInfoView callbacks. The presenter follows the activity's
 * lifecycle: onStart and onStop are forwarded to it, and onDestroy detaches it.
 */
package com.rt.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rt.other.bean.CameraBean;
import com.rt.other.bean.CameraStatusBean;
import com.rt.presenter.CameraInfoPresenter;
import com.rt.presenter.view.CameraInfoView;
import com.oblanor.R;

public class CameraInfoActivity extends BaseActivity implements CameraInfoView {

    ImageButton btnBack;
    TextView tvCameraPlace;
    RelativeLayout titleLayout;
    TextView tvCameraHolder;
    TextView tvCameraId;
    TextView tvCameraMaker;
    TextView tvCameraType;
    RelativeLayout layoutCameraAlter;
    TextView tvVersion;
    CameraInfoPresenter presenter;
    CameraBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_camera_info);
        // Binding must come after setContentView, because the binder looks up every view by ID in
        // the layout that call inflated.
        ButterKnife.bind(this);

        bean = getIntent().getParcelableExtra("CameraBean");
        // Without a bean there is nothing to show or query, so setup stops here and no presenter
        // is created.
        if (bean == null) {
            return;
        }

        tvCameraId.setText(bean.getStrDeviceID());

        presenter = new CameraInfoPresenter(this);
        presenter.setBean(bean);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter's start and stop are tied to the activity being visible.
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dettach();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onTimeOut() {
        // A timed-out request only closes the loading dialog; the fields keep whatever they last
        // showed.
        cloaseLoadDialog();
    }

    @Override
    public void getCameraStateCallBack(CameraStatusBean bean) {

        // The status reply replaces the ID shown in onCreate and fills in the version; the other
        // bound text fields are not written here.
        tvCameraId.setText(bean.getDevid());
        tvVersion.setText(bean.getSysver());
    }

    @Override
    public Context getMyContext() {
        return this;
    }
}
