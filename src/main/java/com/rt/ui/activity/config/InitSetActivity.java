/*
 * Screen with three device actions for the camera passed in through the intent: reboot, format the
 * SD card and reset. onCreate binds the views, reads the CameraBean extra and hands it to a new
 * InitSetPresenter. Start, stop and destroy are each forwarded to the presenter. A tap on an
 * option row opens a confirmation dialog tagged with a position code, and only its positive button
 * calls the matching presenter action.
 */
package com.rt.ui.activity.config;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.rt.other.bean.CameraBean;
import com.rt.presenter.InitSetPresenter;
import com.rt.presenter.view.InitSetView;
import com.oblanor.R;

/**
 * 初始化设置
 * 重启设备，格式化SD卡，恢复出场设置
 * */
public class InitSetActivity extends AppCompatActivity implements InitSetView {

     /**
      * Created in onCreate with this activity as its view. Every lifecycle callback below assumes
      * it is already set.
      */
     InitSetPresenter presenter;

    ImageButton btnBack;
    RelativeLayout titleLayout;
    RelativeLayout layoutCameraReboot;
    RelativeLayout layoutCameraFormatSDCard;
    RelativeLayout layoutCameraReset;
    RelativeLayout activityInitSet;

    CameraBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_set);
        ButterKnife.bind(this);

        // Read before the presenter exists so it can be passed in right away. Without a
        // "CameraBean" extra this is null, and the presenter receives null.
        bean=this.getIntent().getParcelableExtra("CameraBean");

        presenter=new InitSetPresenter(this);
        presenter.setBean(bean);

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
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter once the activity is gone.
        presenter.dettach();
    }

    /**
     * Reached through the binder's listeners. Each option row maps to a position code: 0 reboot, 1
     * format, 2 reset. That code must agree with the checks in openOptionDialog.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();

                break;
            case R.id.layout_cameraReboot:

                openOptionDialog(getResources().getString(R.string.rebootDevice), 0);
                break;
            case R.id.layout_cameraFormatSDCard:

                openOptionDialog(getResources().getString(R.string.formatSDCard), 1);
                break;
            case R.id.layout_cameraReset:

                openOptionDialog(getResources().getString(R.string.camera_reset), 2);

                break;
        }
    }

    /**
     * The dialog's title is the option's label and its message is empty. Cancel does nothing but
     * close the dialog. Touching outside cannot close it, so the user must press a button.
     * Example: position 1 runs presenter.cameraFromatSDCard() once OK is pressed.
     */
    private void openOptionDialog(String optionName, final int position) {
        new AlertDialog.Builder(this)
                .setTitle(optionName)
                .setMessage("")
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (position == 0) {
                            presenter.cameraReboot();
                        } else if (position == 1) {
                            presenter.cameraFromatSDCard();
                        } else if (position == 2) {
                            presenter.cameraReset();
                        }
                    }
                })
                .setNeutralButton(R.string.cancle, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                }).show().setCanceledOnTouchOutside(false);
    }

    /**
     * Left empty, so a timeout shows nothing on this screen.
     */
    @Override
    public void onTimeOut() {

    }

    @Override
    public Context getMyContext() {
        return this;
    }
}
