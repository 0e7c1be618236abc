/*
 * Screen for a camera's TF card recording mode. The camera arrives as an intent extra. A
 * TFCardRecSetPresenter is handed that camera and asked for the card parameters, and a loading
 * dialog stays up until a presenter callback or a timeout closes it. When the mode callback
 * arrives, one of two radio buttons is checked. When the user checks a radio button, a pair of
 * enable flags is sent back through the presenter. The showingCameraMode flag keeps the screen
 * from re-sending the mode it has just been told. The presenter follows the activity's start, stop
 * and destroy.
 */
package com.rt.ui.activity.config;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.rt.other.bean.CameraBean;
import com.rt.other.bean.SDRecordParamBean;
import com.rt.presenter.TFCardRecSetPresenter;
import com.rt.presenter.view.TFCardRecSetView;
import com.rt.ui.activity.BaseActivity;
import com.oblanor.R;

public class TFCardRecSetActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, TFCardRecSetView {


    ImageButton btnBack;
    TextView tvCameraPlace;
    ImageButton btnOk;
    RelativeLayout titleLayout;
    Switch btnSwitchByHand;
    Switch btnSwitchByTime;
    Switch btnSwitchByScale;
    TextView tvTf;
    RadioButton btnMovRecState;
    RadioButton btnTimeRecState;
    RadioGroup rgRecState;
    Button btnFormatSDCard;


    CameraBean bean;
    TFCardRecSetPresenter presenter;
    // true while the camera's own mode is being shown, so that it is not sent back
    boolean showingCameraMode = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tfcard_rec_set);
        ButterKnife.bind(this);
        try {
            // If reading the extra throws, the exception is only printed, and bean stays null and
            // is still passed to the presenter.
            bean = getIntent().getParcelableExtra("CameraBean");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        presenter = new TFCardRecSetPresenter(this);
        presenter.setBean(bean);
        // The request goes out first and the dialog opens right after. getTFCardParamsCallBack,
        // getTFCardRecModeCallback or onTimeOut each close it.
        presenter.getTFRecCardParams();
        showLoadDialog("");



        btnSwitchByHand.setOnCheckedChangeListener(TFCardRecSetActivity.this);
        btnSwitchByTime.setOnCheckedChangeListener(TFCardRecSetActivity.this);
        btnSwitchByScale.setOnCheckedChangeListener(TFCardRecSetActivity.this);

        rgRecState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (showingCameraMode) {
                    return;
                }
                if (checkedId == R.id.btn_movRecState) {
                    // The flags go in the order (motion, time), the same order as the callback's
                    // motionRecEnable and timeRecEnable, so only one recording mode is on at a
                    // time.
                    presenter.setRecordState(1, 0);
                } else if (checkedId == R.id.btn_timeRecState) {
                    presenter.setRecordState(0, 1);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches on destroy so the presenter stops referring to this view.
        presenter.dettach();
    }

    /**
     * Gets the debounced clicks from the view binder, and finishes the screen for the back button.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    public void onTimeOut() {
        // On timeout the loading dialog is closed and a short error toast is shown.
        cloaseLoadDialog();
        Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public void getTFCardParamsCallBack(SDRecordParamBean bean) {
        // Only closes the loading dialog. The parameters it receives are not shown anywhere.
        cloaseLoadDialog();
    }

    @Override
    public void getTFCardRecModeCallback(String did, int motionRecEnable, int timeRecEnable) {
        cloaseLoadDialog();
        // The flag must be set before setChecked. Otherwise the radio group listener would see
        // these changes as user choices and send them straight back to the camera.
        showingCameraMode = true;
        // For example, motionRecEnable 1 checks the motion button. Any other value, 0 or 2, checks
        // the timed button, whatever timeRecEnable holds.
        if (motionRecEnable == 1) {
            btnMovRecState.setChecked(true);
            btnTimeRecState.setChecked(false);
        } else {
            btnMovRecState.setChecked(false);
            btnTimeRecState.setChecked(true);
        }
        showingCameraMode = false;
    }
}
