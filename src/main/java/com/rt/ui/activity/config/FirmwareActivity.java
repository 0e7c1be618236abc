/*
 * Displays a camera's firmware version. onCreate binds views, passes the CameraBean extra to a
 * FirmwarePresenter, requests the firmware parameters and shows a loading dialog, which the
 * presenter's success or timeout callback closes. The back button ends the screen.
 */
package com.rt.ui.activity.config;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rt.other.bean.CameraBean;
import com.rt.other.bean.CameraStatusBean;
import com.rt.presenter.FirmwarePresenter;
import com.rt.presenter.view.FirmwareView;
import com.rt.ui.activity.BaseActivity;
import com.oblanor.R;

public class FirmwareActivity extends BaseActivity implements FirmwareView {
    CameraBean bean;
    FirmwarePresenter presenter;
    ImageButton btnBack;
    RelativeLayout titleLayout;
    TextView tvVersion;
    RelativeLayout layoutCameraWhereSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firmware);

        ButterKnife.bind(this);

        bean = getIntent().getParcelableExtra("CameraBean");
        presenter = new FirmwarePresenter(this);
        presenter.setBean(bean);
        presenter.getFirmwareParams();

        showLoadDialog("");
    }


    public void onClick() {
        finish();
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
}
