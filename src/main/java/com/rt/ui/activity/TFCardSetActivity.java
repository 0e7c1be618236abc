/*
 * Shows and edits a camera's SD-card recording settings, talking to the device only through
 * TFCardSetPresenter. onCreate passes the CameraBean from the intent to the presenter and requests
 * both the basic and the extended card parameters. Answers come back through the TFCardSetView
 * callbacks: the basic one fills in free and total space and may set isNoSDCard. The extended one
 * stores sdRecordParamExBean and turns three checkboxes into a one-of-three mode selector. Mode
 * and duration edits change only that stored bean until OK sends it back. Format and unmount each
 * go through a confirm dialog first, and a successful format then shows a timed 180-second
 * progress dialog.
 */
package com.rt.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.rt.other.bean.ApabilityBean;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.SDRecordParamBean;
import com.rt.other.bean.SDRecordParamExBean;
import com.rt.presenter.TFCardSetPresenter;
import com.rt.presenter.view.TFCardSetView;
import com.rt.ui.wedget.MyDialog;
import com.oblanor.R;

import java.util.ArrayList;

/**
 * SD卡
 */
public class TFCardSetActivity extends BaseActivity implements TFCardSetView {
    ImageButton btnBack;
    TextView tvCameraPlace;
    ImageButton btnOk;
    RelativeLayout titleLayout;
    CheckBox btnSwitchByTime;
    RelativeLayout layoutUninstallTf;
    RelativeLayout layoutFormatTf;
    CheckBox btnSwitchByNone;
    RelativeLayout layoutRecLength;
    CheckBox btnSwitchAlarm;
    RelativeLayout layoutAlterrecLength;
    TextView tvTf;
    TextView tvRecLength;
    TextView tvAlterrecLength;
    /**
     * Camera taken from the intent; it stays null if the extra is absent or reading it throws, and
     * it is passed to the presenter either way.
     */
    CameraBean bean;

    /**
     * Created only when formatting succeeds; setProgress uses it to count down.
     */
    ProgressDialog pDialog;
    /**
     * Set to true when the basic parameters report status 0, and never reset in this class. While
     * true, the unmount and format rows only show a toast.
     */
    boolean isNoSDCard = false;


    TFCardSetPresenter presenter;
    /**
     * Null until getTFCardParamsExCallBack delivers a non-null bean. While it is null, OK does
     * nothing and the duration pickers change only the displayed text.
     */
    SDRecordParamExBean sdRecordParamExBean;


    /**
     * Durations in seconds, kept as strings for the picker. A chosen item is parsed with
     * Integer.parseInt before it is stored; the capacity of 10 is only an initial size.
     */
    ArrayList<String> recLengthArrayList = new ArrayList<>(10);
    ArrayList<String> alterRecLengthArrayList = new ArrayList<>(10);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tfcard_set);
        // Binding comes after setContentView so the views exist; checkAbility below depends on
        // these fields being set.
        ButterKnife.bind(this);

        try {
            bean = getIntent().getParcelableExtra("CameraBean");
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter = new TFCardSetPresenter(this);
        presenter.setBean(bean);

        // The loading dialog is closed by getTFCardParamsCallBack or onTimeOut. The
        // extended-parameter callback does not close it.
        showLoadDialog("");
        presenter.getTFCardParams();
        presenter.getTFCardParamsEx();
        initList();
        checkAbility();
    }

    /**
     * Hides the format and unmount rows when the camera's ApabilityBean reports them as 0, unless
     * getIsshowall is 1. Example: isshowall 0, format 0, unmounttf 1 hides only the format row. If
     * bean or its ApabilityBean is null, both rows stay visible.
     */
    private void checkAbility() {
        if (bean != null) {
            ApabilityBean apabilityBean = bean.getApabilityBean();
            if (apabilityBean != null && apabilityBean.getIsshowall() != 1) {
                if (apabilityBean.getFormat() == 0) {
                    layoutFormatTf.setVisibility(View.GONE);
                }
                if (apabilityBean.getUnmounttf() == 0) {
                    layoutUninstallTf.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Called once from onCreate; a second call would add every value again. Each value is shown
     * with the R.string.second suffix.
     */
    private void initList() {
        recLengthArrayList.add("30");
        recLengthArrayList.add("45");
        recLengthArrayList.add("60");
        recLengthArrayList.add("120");
        recLengthArrayList.add("180");
        recLengthArrayList.add("300");
        recLengthArrayList.add("600");
        alterRecLengthArrayList.add("10");
        alterRecLengthArrayList.add("15");
        alterRecLengthArrayList.add("30");
        alterRecLengthArrayList.add("45");
        alterRecLengthArrayList.add("60");
        alterRecLengthArrayList.add("90");
        alterRecLengthArrayList.add("120");
        alterRecLengthArrayList.add("180");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Lifecycle is forwarded to the presenter; setProgress reads presenter.isStop to end the
        // format countdown.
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
        presenter.dettach();
    }

    @Override
    public Context getMyContext() {

        return this;
    }

    /**
     * Handles the six views that the binder wired to this method, switching on the tapped view's
     * id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_ok:
                //保存
                if (sdRecordParamExBean != null) {
                    showLoadDialog("");
                    presenter.setTFCardParamsEx(sdRecordParamExBean);
                }
                break;
            case R.id.layout_uninstallTf:
                //卸载SD卡
                if (isNoSDCard) {
                    Toast.makeText(this, R.string.camera_no_tfcard, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    openUnSDCardDialog(getResources().getString(R.string.camera_tfUninstall));
                }
                break;
            case R.id.layout_formatTf:
                //格式化SD卡
                if (isNoSDCard) {
                    Toast.makeText(this, R.string.camera_no_tfcard, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    openFormatSDCardDialog();
                }
                break;
            case R.id.layout_recLength:
                //录像时长选择
                final MyDialog myDialog = new MyDialog();
                myDialog.setItems(recLengthArrayList);
                myDialog.setDialogListItemClickListener(new MyDialog.DialogListItemClickListener() {
                    @Override
                    public void OnItemClick(int position, String item) {
                        myDialog.dismiss();
                        tvRecLength.setText(item + getResources().getString(R.string.second));
                        if (sdRecordParamExBean != null) {
                            sdRecordParamExBean.setFullRecTime(Integer.parseInt(item));
                        }
                    }
                });
                myDialog.show(getSupportFragmentManager(), getString(R.string.select_mode_title));
                break;
            case R.id.layout_alterrecLength:
                //报警录像时长选择
                final MyDialog myDialog1 = new MyDialog();
                myDialog1.setItems(alterRecLengthArrayList);
                myDialog1.setDialogListItemClickListener(new MyDialog.DialogListItemClickListener() {
                    @Override
                    public void OnItemClick(int position, String item) {
                        myDialog1.dismiss();
                        tvAlterrecLength.setText(item + getResources().getString(R.string.second));
                        if (sdRecordParamExBean != null) {
                            sdRecordParamExBean.setAlarmRecTime(Integer.parseInt(item));
                        }
                    }
                });
                myDialog1.show(getSupportFragmentManager(), getString(R.string.select_mode_title));
                break;
        }
    }

    @Override
    public void onTimeOut() {
        // Only the loading dialog is closed; the fields keep whatever they showed before.
        cloaseLoadDialog();
    }

    @Override
    public void getTFCardParamsCallBack(SDRecordParamBean bean) {
        cloaseLoadDialog();
        Log.d("isHaveSDCard", "getTFCardParamsCallBack: " + bean.getRecord_sd_status());
        if (bean.getRecord_sd_status() == 0) {
            Toast.makeText(this, R.string.camera_no_tfcard, Toast.LENGTH_SHORT).show();
            isNoSDCard = true;
        }
        tvTf.setText(bean.getSdfree() + " M/" + bean.getSdtotal() + " M");
    }

    @Override
    public void setRecordStateCallBack(boolean state) {
        cloaseLoadDialog();
        if (state) {
            Toast.makeText(this, R.string.set_succ, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, R.string.set_faile, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void formatSDStateCallBack(boolean state) {
        cloaseLoadDialog();
        if (state) {
            pDialog = new ProgressDialog(this);
            pDialog.setIndeterminate(false);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setMax(180);
            pDialog.setCancelable(false);
            pDialog.setProgressNumberFormat(null);//不设置显示的样式，默认是2/100这样，设置为null之后不显示
            pDialog.setCanceledOnTouchOutside(false);//不可退出
            pDialog.setTitle(R.string.format_title);
            pDialog.setMessage(getResources().getString(R.string.format_please_wait));
            pDialog.getWindow().setBackgroundDrawableResource(R.drawable.addsearch_yuanjiao);//设置背景
            DisplayMetrics dm = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int mScreenWidth = dm.widthPixels;//获取分辨率宽度
            WindowManager.LayoutParams params = pDialog.getWindow().getAttributes();//获取dialog的属性
            // Dialog width is 86% of the screen width, truncated; a 1080 px wide screen gives 928.
            params.width = (int) (mScreenWidth * 0.86);//修改属性
            pDialog.getWindow().setAttributes(params);//设置属性 ,宽度针对屏幕
            pDialog.show();
            setProgress();
        } else {
            Toast.makeText(this, R.string.format_faile, Toast.LENGTH_SHORT).show();
        }
    }

    //格式化时更新显示
    private void setProgress() {
        //每秒进度加一,到最大值时视为格式化完成
        tvTf.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Ends the chain without the success toast once the presenter reports it has
                // stopped, so no further ticks run.
                if(presenter.isStop){
                    pDialog.dismiss();
                    return;
                }
                pDialog.setProgress(pDialog.getProgress() + 1);
                // After 180 ticks the progress reaches the maximum; the dialog is dismissed,
                // success is shown and the activity finishes.
                if (pDialog.getProgress() >= pDialog.getMax()) {
                    pDialog.dismiss();
                    Toast.makeText(getMyContext(), R.string.format_succ, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    setProgress();
                }
            }
        }, 1000);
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

    @Override
    public void getTFCardParamsExCallBack(SDRecordParamExBean sdRecordParamExBean) {
        if (sdRecordParamExBean != null) {
            this.sdRecordParamExBean = sdRecordParamExBean;
            // Mode 0 checks ByNone, 1 checks ByTime and 2 checks Alarm; any other value leaves all
            // three unchecked. These setChecked calls run before the listeners are attached, so
            // they do not write the mode back.
            if (sdRecordParamExBean.getSdRecMode() == 0) {
                btnSwitchByNone.setChecked(true);
            } else {
                if (sdRecordParamExBean.getSdRecMode() == 1) {
                    btnSwitchByTime.setChecked(true);
                } else {
                    if (sdRecordParamExBean.getSdRecMode() == 2) {
                        btnSwitchAlarm.setChecked(true);
                    }
                }
            }
            tvRecLength.setText(sdRecordParamExBean.getFullRecTime() + getResources().getString(R.string.second));
            tvAlterrecLength.setText(sdRecordParamExBean.getAlarmRecTime() + getResources().getString(R.string.second));

            // Checking one box unchecks the other two and records its mode. Unchecking a box
            // re-checks it when neither other box is checked, so a tap on the checked box keeps it
            // on. Example: checking ByTime unchecks ByNone, but ByNone's listener sees ByTime
            // already checked and does not re-check itself.
            btnSwitchByNone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        btnSwitchByTime.setChecked(false);
                        btnSwitchAlarm.setChecked(false);
                        if (sdRecordParamExBean != null) {
                            sdRecordParamExBean.setSdRecMode(0);
                        }
                    } else {
                        if (buttonView.getId() == R.id.btn_switch_ByNone) {
                            if (!btnSwitchAlarm.isChecked() && !btnSwitchByTime.isChecked()) {
                                btnSwitchByNone.setChecked(true);
                            }
                            Log.d("test", "-----btnSwitchByNone---");
                        }
                    }
                }
            });
            btnSwitchByTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        btnSwitchByNone.setChecked(false);
                        btnSwitchAlarm.setChecked(false);
                        if (sdRecordParamExBean != null) {
                            sdRecordParamExBean.setSdRecMode(1);
                        }
                    } else {
                        if (buttonView.getId() == R.id.btn_switch_ByTime) {
                            if (!btnSwitchAlarm.isChecked() && !btnSwitchByNone.isChecked()) {
                                btnSwitchByTime.setChecked(true);
                            }
                            Log.d("test", "-----btnSwitchByTime---");
                        }
                    }
                }
            });
            // Same pattern for alarm mode, which writes mode 2.
            btnSwitchAlarm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        btnSwitchByTime.setChecked(false);
                        btnSwitchByNone.setChecked(false);
                        if (sdRecordParamExBean != null) {
                            sdRecordParamExBean.setSdRecMode(2);
                        }
                    } else {
                        if (buttonView.getId() == R.id.btn_switch_alarm) {
                            if (!btnSwitchByTime.isChecked() && !btnSwitchByNone.isChecked()) {
                                btnSwitchAlarm.setChecked(true);
                            }
                            Log.d("test", "-----btnSwitchAlarm---");
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setRecordExStateCallBack(boolean state) {
        cloaseLoadDialog();
        if (state) {
            Toast.makeText(this, R.string.set_succ, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, R.string.set_faile, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setUninstallTfCardCallBack(boolean state) {
        cloaseLoadDialog();
        if (state) {
            Toast.makeText(this, R.string.set_succ, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, R.string.set_faile, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Confirm dialog for formatting. OK shows the loading dialog, asks the presenter to format and
     * dismisses itself; the outcome arrives in formatSDStateCallBack.
     */
    private void openFormatSDCardDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_item2, null);
        TextView message1 = view.findViewById(R.id.tv_blackMessage);
        message1.setText(getResources().getString(R.string.formatSDCard));
        TextView message2 = view.findViewById(R.id.tv_grayMessage);
        message2.setText(getResources().getString(R.string.formatSDCard_2));

        view.findViewById(R.id.rt_Cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.rt_OK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadDialog("");
                presenter.fromatSDCard();
                dialog.dismiss();
            }
        });
        dialog.show();
        // The custom view is set on the window after show(), because AlertDialog installs its own
        // content when it is first shown and would replace an earlier view.
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.addsearch_yuanjiao);//设置背景
        // Only outside touches are blocked; the back key can still dismiss the dialog without
        // formatting.
        dialog.setCanceledOnTouchOutside(false);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;//获取分辨率宽度
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();//获取dialog的属性
        params.width = (int) (mScreenWidth * 0.86);//修改属性
        dialog.getWindow().setAttributes(params);//设置属性 ,宽度针对屏幕
    }

    /**
     * Confirm dialog for unmounting, showing the given message. OK shows the loading dialog and
     * calls presenter.uninstallTfCard; the outcome arrives in setUninstallTfCardCallBack.
     */
    private void openUnSDCardDialog(String message) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_item, null);
        TextView message1 = view.findViewById(R.id.rt_message);
        message1.setText(message);

        view.findViewById(R.id.rt_Cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.rt_OK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadDialog("");
                presenter.uninstallTfCard();
                dialog.dismiss();
            }
        });
        dialog.show();
        // Set after show() for the same reason as in openFormatSDCardDialog; the width is again
        // 86% of the screen.
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.addsearch_yuanjiao);//设置背景
        dialog.setCanceledOnTouchOutside(false);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;//获取分辨率宽度
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();//获取dialog的属性
        params.width = (int) (mScreenWidth * 0.86);//修改属性
        dialog.getWindow().setAttributes(params);//设置属性 ,宽度针对屏幕
    }
}
