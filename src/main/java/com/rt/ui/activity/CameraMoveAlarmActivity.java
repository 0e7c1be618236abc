/*
 * Shows and edits a camera's motion-detection alarm settings. onCreate passes the camera from the
 * launching Intent to a CameraSecurityPresenter and asks it for the extended alarm parameters. The
 * presenter answers through the CameraSecurityView callbacks, which store the returned AlermExBean
 * and fill the sensitivity label, the interval label and the three switches. User edits are
 * written straight into that same bean: the switches, the interval dialog, and the sensitivity
 * chosen in AlarmLevelListActivity. The OK button sends the bean back through the presenter, and
 * the screen closes on success.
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

public class CameraMoveAlarmActivity extends BaseActivity implements CameraSecurityView, CompoundButton.OnCheckedChangeListener {
    ImageButton btnBack;
    RelativeLayout titleLayout;
    TextView tvVmdState;
    RelativeLayout layoutCameraVmdSet;
    ImageButton btnOk;
    Switch btnSwitchMail;
    TextView tvAlarmTimeSpace;
    RelativeLayout layoutCameraAlterSpace;
    Switch btnSwitchFtpPic;
    Switch btnSwitchFtpVideo;
    LinearLayout layoutControl;
    /**
     * Request code used when opening the sensitivity list from layout_cameraVmdSet.
     */
    static final int requestCode = 17;

    CameraSecurityPresenter presenter;
    private AlermBean alermBean;
    /**
     * Settings received from the presenter. It stays null until getAlarmParamsExCallBack runs, so
     * every edit path checks it before writing, and OK sends it only when present.
     */
    private AlermExBean alermExBean;
    CameraBean bean;
    /**
     * Set once a load callback has run; until then onCheckedChanged ignores switch changes.
     */
    boolean isLoadFinsh = false;
    /**
     * Labels from R.array.strLevel, indexed directly by the sensitivity value; index 0 is the case
     * that hides the control layout.
     */
    String[] level;
    int selectIndex = 0;
    ArrayList<String> stringArrayList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_move_alarm);
        ButterKnife.bind(this);
        bean = getIntent().getParcelableExtra("CameraBean");
        level = getResources().getStringArray(R.array.strLevel);
        btnSwitchMail.setOnCheckedChangeListener(this);
        btnSwitchFtpPic.setOnCheckedChangeListener(this);
        btnSwitchFtpVideo.setOnCheckedChangeListener(this);


        // Holds "5" through "60", which is 56 entries. OnItemClick parses the chosen entry back to
        // an int number of seconds.
        stringArrayList = new ArrayList<>(60);
        for (int i = 5; i <= 60; i++) {
            stringArrayList.add(i + "");
        }
        // The presenter needs the bean before the request. The reply goes to
        // getAlarmParamsExCallBack, which also closes the loading dialog shown next.
        presenter = new CameraSecurityPresenter(this);
        presenter.setBean(bean);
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
                    // This loading dialog is closed by setAlarmParamsExCallBack or onTimeOut.
                    showLoadDialog("");
                    presenter.setAlermParamsEx(alermExBean);
                } else {
                    Log.e("test", "alermExBean==null");
                }
                break;
            case R.id.layout_cameraAlterSpace:
                final MyDialog dialog = new MyDialog();
                dialog.setItems(stringArrayList);

                // Picking "30", for example, shows "30 " plus the seconds string and stores 30 as
                // the interval in the bean. Nothing reaches the camera until OK is pressed.
                dialog.setDialogListItemClickListener(new MyDialog.DialogListItemClickListener() {
                    @Override
                    public void OnItemClick(int position, final String value) {
                        dialog.dismiss();
                        Log.d("test", "value " + value);
                        tvAlarmTimeSpace.setText(value +" "+getResources().getString(R.string.second));
                        int time = Integer.parseInt(value);
                        if (alermExBean != null)
                            alermExBean.setMdInterval(time);
                    }
                });
                dialog.show(getSupportFragmentManager(), "select");
                break;
            case R.id.layout_cameraVmdSet:
                // Passes the current sensitivity as "openStatus" when the bean is loaded. The
                // choice comes back in onActivityResult as "selectIndex".
                Intent intent = new Intent(this, AlarmLevelListActivity.class);
                intent.putExtra("activity", "CameraMoveAlarmActivity");
                if (alermExBean != null) {
                    intent.putExtra("openStatus", alermExBean.getMdSensitive());
                }
                startActivityForResult(intent, requestCode);
                break;
        }
    }

    @Override
    public void getAlarmParamsCallBack(AlermBean alermBean) {
        cloaseLoadDialog();
        // This is set before the setChecked calls below, so those calls pass the guard in
        // onCheckedChanged.
        isLoadFinsh = true;
        this.alermBean = alermBean;
        if (alermBean.getMotion_armed() == 0) {
            tvVmdState.setText(level[0]);
        } else {
            int sensitivity = alermBean.getMotion_sensitivity();
            if (sensitivity >= 0 && sensitivity < 3) {
                tvVmdState.setText(this.level[3]);
            } else if (sensitivity >= 3 && sensitivity < 7) {
                tvVmdState.setText(this.level[2]);
            } else if (sensitivity >= 7 && sensitivity < 10) {
                tvVmdState.setText(this.level[1]);
            }
            int mail = alermBean.getMail();
            alermBean.getRecord();
            alermBean.getSnapshot();
            if (mail == 1) {
                btnSwitchMail.setChecked(true);
            } else {
                btnSwitchMail.setChecked(false);
            }

        }

    }

    @Override
    public void setAlarmParamsCallBack(boolean isSuccess) {
        cloaseLoadDialog();
        if (isSuccess) {
            Toast.makeText(this, R.string.set_succ, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, R.string.set_faile, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setAlarmParamsExCallBack(boolean isSuccess) {
        cloaseLoadDialog();
        if (isSuccess) {
            Toast.makeText(this, R.string.set_succ, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, R.string.set_faile, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getAlarmParamsExCallBack(AlermExBean alermExBean) {
        Log.d("test", alermExBean.toString());
        cloaseLoadDialog();
        // Because the flag is already true, each state change caused by setChecked below runs
        // onCheckedChanged, which writes the same 1 or 0 back into the bean just stored.
        isLoadFinsh = true;
        this.alermExBean = alermExBean;
        int sensitivity = alermExBean.getMdSensitive();
        try {
            tvVmdState.setText(level[sensitivity]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvAlarmTimeSpace.setText(alermExBean.getMdInterval() + getResources().getString(R.string.second));
        btnSwitchMail.setChecked(alermExBean.getMdEmailSnap() == 1);
        btnSwitchFtpPic.setChecked(alermExBean.getMdFtpSnap() == 1);
        btnSwitchFtpVideo.setChecked(alermExBean.getMdFtpRec() == 1);
        // Sensitivity 0 hides the email and FTP controls, the same rule onActivityResult applies.
        if (sensitivity == 0){
            layoutControl.setVisibility(View.GONE);
        }else{
            layoutControl.setVisibility(View.VISIBLE);
        }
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
    @SuppressWarnings("all")
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isLoadFinsh)
            return;
        try {
            // Each switch stores 1 when checked and 0 when unchecked in its bean field; with no
            // bean loaded, the change is dropped.
            switch (buttonView.getId()) {
                case R.id.btn_switch_mail:
                    Log.d("test", "btn_switch_mail");
                    if (alermExBean != null)
                        alermExBean.setMdEmailSnap(isChecked ? 1 : 0);
                    break;
                case R.id.btn_switch_ftp_pic:
                    Log.d("test", "btn_switch_snapshot");
                    if (alermExBean != null)
                        alermExBean.setMdFtpSnap(isChecked ? 1 : 0);
                    break;
                case R.id.btn_switch_ftp_video:
                    Log.d("test", "btn_switch_record");
                    if (alermExBean != null)
                        alermExBean.setMdFtpRec(isChecked ? 1 : 0);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("test", "requestCode=" + requestCode + "  resultCode=" + resultCode);

        // Only a RESULT_OK result that carries data is handled, and the request code is not
        // compared. "selectIndex" defaults to -1, so a missing extra changes nothing.
        if (resultCode == RESULT_OK && data != null) {
            selectIndex = data.getIntExtra("selectIndex", -1);
            Log.d("test", "selectIndex=" + selectIndex);
            try {
                if (selectIndex != -1) {
                    // An index outside the label array throws here and is caught before the bean
                    // or the layout visibility changes.
                    String strLevel = level[selectIndex];
                    tvVmdState.setText(strLevel);
                    if (alermExBean != null)
                        alermExBean.setMdSensitive(selectIndex);
                    if (selectIndex == 0){
                        layoutControl.setVisibility(View.GONE);
                    }else{
                        layoutControl.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's link to this view when the screen is destroyed.
        presenter.dettach();
    }
}
