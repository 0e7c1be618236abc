/*
 * Edits the I/O alarm settings of the camera passed in through the intent. onCreate asks a
 * CameraSecurityPresenter for the extended alarm parameters and shows a loading dialog. The reply
 * is kept in alermExBean and shown on screen. After that, the switches, the level chosen in
 * AlarmLevelListActivity and the interval picked in a MyDialog list all write straight into that
 * same object. The OK button sends it back through the presenter, and the activity finishes once
 * the device confirms. Every presenter callback closes the loading dialog.
 */
package com.rt.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.rt.other.bean.AlermBean;
import com.rt.other.bean.AlermExBean;
import com.rt.other.bean.CameraBean;
import com.rt.presenter.CameraSecurityPresenter;
import com.rt.presenter.view.CameraSecurityView;
import com.rt.ui.wedget.MyDialog;
import com.oblanor.R;

import java.util.ArrayList;

public class CameraIoAlarmActivity extends BaseActivity implements CameraSecurityView, CompoundButton.OnCheckedChangeListener {

    /**
     * This code is matched in onActivityResult to pick out the reply from AlarmLevelListActivity.
     */
    final static int requestCode = 16;
    ImageButton btnBack;
    RelativeLayout titleLayout;
    TextView tvVmdState;
    RelativeLayout layoutCameraIoSet;
    ImageButton btnOk;
    Switch btnSwitchMail;
    Switch btnSwitchRecord;
    Switch btnSwitchSnapShot;
    RelativeLayout layoutCameraIoSpace;
    LinearLayout layoutControl;
    CameraBean bean;
    CameraSecurityPresenter presenter;
    /**
     * Stays false until a parameter callback arrives, and switch changes made before then are
     * ignored. Both callbacks set it before calling setChecked, so their own changes do pass
     * through onCheckedChanged.
     */
    boolean isLoadFinsh = false;
    String[] level;
    /**
     * Index returned by the level list, or -1 when the result has no such extra.
     */
    int selectIndex = 0;
    ArrayList<String> stringArrayList = null;
    TextView tvIoTimeSpace;
    private AlermExBean alermExBean;
    private AlermBean alermBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_io_alarm);
        ButterKnife.bind(this);


        bean = getIntent().getParcelableExtra("CameraBean");
        level = getResources().getStringArray(R.array.strAlarmState);

        // The listeners are attached before any data arrives; isLoadFinsh keeps them inactive
        // until the load is done.
        btnSwitchMail.setOnCheckedChangeListener(this);
        btnSwitchSnapShot.setOnCheckedChangeListener(this);
        btnSwitchRecord.setOnCheckedChangeListener(this);

        stringArrayList = new ArrayList<>(60);
        // Interval choices are the strings "5" to "60" inclusive, 56 entries in all. The capacity
        // of 60 only preallocates space.
        for (int i = 5; i <= 60; i++) {
            stringArrayList.add("" + i);
        }

        presenter = new CameraSecurityPresenter(this);
        presenter.setBean(bean);
        // The dialog is closed by whichever callback answers, or by onTimeOut.
        showLoadDialog("");
        presenter.getAlarmParamsEx();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_ok:
                if (alermExBean != null) {
                    showLoadDialog("");
                    // alermExBean already holds every edit made on this screen, so it is sent as a
                    // whole.
                    presenter.setAlermParamsEx(alermExBean);
                }
                break;
            case R.id.layout_cameraIoSet:
                Intent intent = new Intent(this, AlarmLevelListActivity.class);
                intent.putExtra("activity", "CameraIoAlarmActivity");
                if (alermExBean != null) {
                    // The current ioEnable value is passed as openStatus only when the parameters
                    // have loaded.
                    intent.putExtra("openStatus", alermExBean.getIoEnable());
                }
                startActivityForResult(intent, requestCode);
                break;
            case R.id.layout_cameraIoSpace:
                final MyDialog dialog = new MyDialog();
                dialog.setItems(stringArrayList);
                dialog.setDialogListItemClickListener(new MyDialog.DialogListItemClickListener() {
                    @Override
                    public void OnItemClick(int position, String data) {
                        dialog.dismiss();
                        Log.d("test", "value " + data);
                        // data always comes from stringArrayList, so parseInt gets digits. For
                        // example, picking "30" shows "30" followed by a space and the second
                        // unit, and sets IoInterval to 30.
                        tvIoTimeSpace.setText(data + " " + getResources().getString(R.string.second));
                        if (alermExBean != null) {
                            alermExBean.setIoInterval(Integer.parseInt(data));
                        }
                    }
                });
                dialog.show(getSupportFragmentManager(), "select");
                break;


        }
    }

    @Override
    public void getAlarmParamsCallBack(AlermBean bean) {
        cloaseLoadDialog();
        isLoadFinsh = true;
        alermBean = bean;
        // Only two labels are used here: input_armed 0 shows level[0], and any other value shows
        // level[1].
        if (bean.getInput_armed() == 0) {
            tvVmdState.setText(level[0]);
        } else {
            tvVmdState.setText(level[1]);
        }


        int mail = bean.getMail();
        int record = bean.getRecord();
        int upload_interval = bean.getUpload_interval();

        if (mail == 1) {
            btnSwitchMail.setChecked(true);
        } else {
            btnSwitchMail.setChecked(false);
        }

        if (record == 1) {
            btnSwitchRecord.setChecked(true);
        } else {
            btnSwitchRecord.setChecked(false);
        }

        // Snapshot counts as on for any upload_interval of 1 or more. For example, 3 checks the
        // switch and 0 clears it.
        if (upload_interval >= 1) {
            btnSwitchSnapShot.setChecked(true);
        } else {
            btnSwitchSnapShot.setChecked(false);
        }

    }

    @Override
    public void setAlarmParamsCallBack(boolean result) {
        cloaseLoadDialog();
        // On success the screen closes; on failure it stays open, so the user can press OK again.
        if (result) {
            Toast.makeText(this, R.string.set_succ, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, R.string.set_faile, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setAlarmParamsExCallBack(boolean result) {
        cloaseLoadDialog();
        if (result) {
            Toast.makeText(this, R.string.set_succ, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, R.string.set_faile, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public void getAlarmParamsExCallBack(AlermExBean alermExBean) {
        Log.d("test", alermExBean.toString());
        isLoadFinsh = true;
        this.alermExBean = alermExBean;

        cloaseLoadDialog();
        int ioEnable = alermExBean.getIoEnable();

        // ioEnable indexes the label array directly. An index outside the array is caught, and the
        // label keeps its previous text.
        try {
            tvVmdState.setText(level[ioEnable]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvIoTimeSpace.setText(alermExBean.getIoInterval() + getResources().getString(R.string.second));
        // Each flag equal to 1 checks its switch. Because isLoadFinsh is already true, each
        // setChecked writes the same value back into alermExBean.
        btnSwitchMail.setChecked(alermExBean.getIoEmailSnap() == 1);
        btnSwitchSnapShot.setChecked(alermExBean.getIoFtpSnap() == 1);
        btnSwitchRecord.setChecked(alermExBean.getIoFtpRec() == 1);

        // ioEnable 2 hides the layoutControl panel; any other value shows it.
        if (ioEnable == 2) {
            layoutControl.setVisibility(View.GONE);
        } else {
            layoutControl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (!isLoadFinsh) {
            return;
        }
        switch (compoundButton.getId()) {
            case R.id.btn_switch_mail:
                // Each switch maps to one field, stored as 1 when checked and 0 when not. The
                // change only reaches the device when OK is pressed.
                if (alermExBean != null) {
                    alermExBean.setIoEmailSnap(isChecked ? 1 : 0);
                }
                break;
            case R.id.btn_switch_record:
                if (alermExBean != null) {
                    alermExBean.setIoFtpRec(isChecked ? 1 : 0);
                }
                break;
            case R.id.btn_switch_snapshot:
                if (alermExBean != null) {
                    alermExBean.setIoFtpSnap(isChecked ? 1 : 0);
                }
                break;
        }
    }

    @Override
    public void onTimeOut() {
        cloaseLoadDialog();
    }

    @Override
    protected void onActivityResult(int req, int res, Intent data) {
        Log.d("test", "requestCode=" + req + "  resultCode=" + res);
        if (req == requestCode && res == RESULT_OK && data != null) {
            // For example, selectIndex 2 shows level[2], stores ioEnable 2 and hides
            // layoutControl. An index outside the label array is caught before any of these
            // changes.
            selectIndex = data.getIntExtra("selectIndex", -1);
            Log.d("test", "selectIndex=" + selectIndex);
            try {
                if (selectIndex != -1) {
                    String sState = level[selectIndex];
                    tvVmdState.setText(sState);
                    if (alermExBean != null) {
                        alermExBean.setIoEnable(selectIndex);
                    }

                    if (selectIndex == 2) {
                        layoutControl.setVisibility(View.GONE);
                    } else {
                        layoutControl.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Every result is still passed on to the superclass, whether or not it was handled here.
        super.onActivityResult(req, res, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from calling back into a destroyed activity.
        presenter.dettach();
    }
}
