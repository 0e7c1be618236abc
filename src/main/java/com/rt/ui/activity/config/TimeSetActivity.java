/*
 * Lets the user see and change a camera's clock settings: current time, time zone, 12/24-hour
 * display and network time sync. onCreate reads the CameraBean from the intent, gives it to a
 * TimeSetPresenter and asks for the time parameters behind a loading dialog. The presenter answers
 * through getTimeParamsCallBack, cameraOffLineCallBack or onTimeOut. Zone and date are chosen in
 * TimeZoneListActivity and TimeSelectActivity, and their results arrive in onActivityResult. A new
 * date is sent straight away, while the zone index, sync flag and hour format are sent together
 * when OK is tapped. The fields selectIndex, time and dateBean carry state between these
 * callbacks.
 */
package com.rt.ui.activity.config;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.rt.other.bean.ApabilityBean;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.DateBean;
import com.rt.presenter.TimeSetPresenter;
import com.rt.presenter.view.TimeSetView;
import com.rt.ui.activity.BaseActivity;
import com.rt.ui.wedget.MyDialog;
import com.oblanor.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class TimeSetActivity extends BaseActivity implements TimeSetView {

    ImageButton btnBack;
    RelativeLayout titleLayout;

    RelativeLayout layoutCameraTimeZoneSet;
    RelativeLayout layoutCameraSysTime;
    RelativeLayout activityTimeSet;
    ImageButton btnOk;
    TextView tvCamreaTime;
    RelativeLayout layoutCameraTimeSet;
    TextView tvCamreaZone;
    TextView tvCamreaTimeType;
    RelativeLayout layoutCameraTimeTypeSet;
    CheckBox cbTimeNpt;
    RelativeLayout layoutCameraTimeNtpSet;


    /**
     * Created in onCreate, told about onStart and onStop, and detached in onDestroy.
     */
    TimeSetPresenter presenter;


    CameraBean bean;


    /**
     * Null until the first time-parameter callback; the OK branch refuses to send while it is
     * null.
     */
    DateBean dateBean;


    Timer timer;


    TimerTask timerTask;


    //当前
    //时区选择
    int selectIndex = -1;

    /**
     * 24  or =12
     */
    ArrayList<String> cameraTimeTypesList = new ArrayList<>(2);


    /**
     * Camera time in seconds since the epoch, taken from the device or from the date picker.
     */
    int time = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_set);
        // Must come before any use of the view fields below, since binding is what fills them.
        ButterKnife.bind(this);


        bean = getIntent().getParcelableExtra("CameraBean");
        presenter = new TimeSetPresenter(this);
        presenter.setBean(bean);

        // Stays open until getTimeParamsCallBack, cameraOffLineCallBack or onTimeOut closes it.
        showLoadDialog("");

        //获取时间参数
        presenter.getTimeParam();


        // The order of these entries matters: getTimeParamsCallBack and the hour-format dialog
        // treat a position as the mode value.
        cameraTimeTypesList.add("24");
        cameraTimeTypesList.add("12");

        //检测能力
        checkAbility();


    }

    /**
     * 检测设备相关能力
     */
    private void checkAbility() {

        // With no bean or no ability data, every row stays visible.
        if (bean != null) {
            ApabilityBean abilityBean = bean.getApabilityBean();
            if (abilityBean != null) {
                Log.d("test", abilityBean.toString());
                // Only when the device does not report showing everything (isshowall not 1) can a
                // time mode of 0 or 1 hide the 12/24-hour row. Any other mode leaves the row
                // visible.
                if (abilityBean.getIsshowall() != 1) {
                    int mode = abilityBean.getTimemode();
                    switch (mode) {
                        case 0:
                        case 1:
                            layoutCameraTimeTypeSet.setVisibility(View.GONE);
                            break;
                    }
                }

            }
        }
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
        presenter.dettach();

        if (timer != null) {
            timer.cancel();
        }
        timer = null;

        if (timerTask != null) {
            timerTask.cancel();
        }

    }


    public void onClick(View view) {

        // The ids are the six views the binder wires to this handler.
        switch (view.getId()) {
            case R.id.layout_cameraTimeZoneSet:
                Intent zoneIntent = new Intent(TimeSetActivity.this, TimeZoneListActivity.class);
                startActivityForResult(zoneIntent, requestCode_tiemZone);
                break;
            case R.id.layout_cameraTimeSet:
                Intent dateIntent = new Intent(TimeSetActivity.this, TimeSelectActivity.class);
                // Passes the current camera time in seconds so the picker can start from it. The
                // picker sends back a long "now" extra.
                dateIntent.putExtra("now", time);
                startActivityForResult(dateIntent, requestCode_tiemDate);
                break;
            case R.id.layout_cameraSysTime:
                //设置当前系统时间
                presenter.syschPhoneTime();
                // The toast and finish follow the sync request directly; no presenter callback is
                // waited for on this path.
                Toast.makeText(this, R.string.syschTime_succ, Toast.LENGTH_SHORT).show();
                finish();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_ok:
                //设置
                if (dateBean == null || tvCamreaTimeType.getTag() == null) {
                    // the camera's time settings did not load, so there is nothing whole to send
                    Toast.makeText(this, R.string.set_faile, Toast.LENGTH_SHORT).show();
                    break;
                }
                // The checkbox becomes the 1/0 flag that is sent.
                int enableNpt = cbTimeNpt.isChecked() ? 1 : 0;
                Log.d("test", "enableNpt =" + enableNpt);
                // The tag is an Integer position set either by getTimeParamsCallBack or by the
                // dialog below, and the guard above has already ruled out null.
                int timeType = (Integer) tvCamreaTimeType.getTag();
                presenter.syschNptTime(selectIndex, enableNpt, timeType);
                Toast.makeText(this, R.string.set_succ, Toast.LENGTH_SHORT).show();
                finish();

                break;

            case R.id.layout_cameraTimeTypeSet:
                //24或者12
                final MyDialog dialog = new MyDialog();
                dialog.setItems(cameraTimeTypesList);
                dialog.setDialogListItemClickListener(new MyDialog.DialogListItemClickListener() {
                    @Override
                    public void OnItemClick(int position, String value) {
                        dialog.dismiss();
                        Log.d("test", "value " + value);
                        // Only the display text and the tag change here; the chosen format reaches
                        // the camera when OK is tapped.
                        tvCamreaTimeType.setText("" + value);
                        //需不需要通知服务器
                        tvCamreaTimeType.setTag(position);

                    }
                });

                dialog.show(getSupportFragmentManager(), "select");


                break;
        }
    }


    /**
     * 根据时间戳和时区格式化时间
     * @param timetamp 秒级时间戳
     * @param timeZone 时区
     */
    private String getDataStr(int timetamp,String timeZone) {
        // Seconds are widened to long before multiplying by 1000. In int arithmetic, any timestamp
        // above about 2,147,483 seconds would overflow. For example, 1,000 seconds becomes
        // 1,000,000 ms.
        long longDate = new Long(timetamp).longValue();
        Date date = new Date(longDate * 1000);
        SimpleDateFormat timeFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Log.d("test","timeZone="+timeZone);
        // TimeZone.getTimeZone falls back to GMT for an id it cannot parse, so an unrecognised
        // zone text formats the time in GMT.
        timeFormat.setTimeZone(TimeZone.getTimeZone(timeZone));

        return timeFormat.format(date);

    }

    /**
     * These two request codes let onActivityResult tell the zone picker's result from the date
     * picker's.
     */
    static final int requestCode_tiemZone = 10;


    static final int requestCode_tiemDate = 11;


    /**
     * 获取获取时间参数回调
     *
     * @param bean
     */
    @Override
    public void getTimeParamsCallBack(DateBean bean) {
        // Closed before any parsing, so the dialog goes away even if the data below is malformed.
        cloaseLoadDialog();
        Log.d("test", "dataBean = " + bean.toString());
        // Stored before the try block, so a later parsing failure still leaves dateBean set.
        this.dateBean = bean;
        try {
            String timeZoneStr = bean.getStrTimeZone();
            // Keeps the text between the first character and the first ")": "(GMT+08:00) X" gives
            // "GMT+08:00". With no ")", indexOf returns -1 and substring throws, which skips the
            // rest of the block.
            String timeZoneDesc = timeZoneStr.substring(1, timeZoneStr.indexOf(")"));

            //获取当前时间
            tvCamreaTime.setText(getDataStr(bean.getNow(),timeZoneDesc));
            time = bean.getNow();

            //获取当前时区
            selectIndex = bean.getTzIndex();
            tvCamreaZone.setText(timeZoneDesc);

            //获取证时状态
            if (bean.getNtp_enable() == 1) {
                cbTimeNpt.setChecked(true);
            } else {
                cbTimeNpt.setChecked(false);
            }

            //获取当前时间类型
            tvCamreaTimeType.setText(cameraTimeTypesList.get(bean.getTimeMode()));
            tvCamreaTimeType.setTag(bean.getTimeMode());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cameraOffLineCallBack(int state) {
        Toast.makeText(this, R.string.camera_off_line, Toast.LENGTH_SHORT).show();
        cloaseLoadDialog();
        // Returns the offline state to the caller under RESULT_OK, then closes.
        Intent intent = new Intent();
        intent.putExtra("state",state);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("test","requestCode="+requestCode+"  resultCode="+resultCode);
        if (requestCode == requestCode_tiemZone && resultCode == RESULT_OK) {
            //时区
            if (data != null) {

                // Missing extra yields -1, which overwrites any earlier zone index and skips the
                // label update below.
                selectIndex = data.getIntExtra("selectIndex", -1);
                Log.d("test", "selectIndex=" + selectIndex);

                //更新ui
                try {

                    String[] timeZoneDesc = getResources().getStringArray(R.array.strTimeZone);
                    if (selectIndex != -1) {
                        String timeZone = timeZoneDesc[selectIndex];
                        int index = timeZone.indexOf(")");
                        // Keeps everything up to and including ")". So "(GMT+08:00) X" shows as
                        // "(GMT+08:00)", with the opening bracket that the text from
                        // getTimeParamsCallBack drops. An index outside the array throws and is
                        // caught below.
                        String timezone = timeZone.substring(0, index + 1);
                        tvCamreaZone.setText(timezone);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }else if (requestCode == requestCode_tiemDate && resultCode == RESULT_OK){
            //日期
            if (data != null) {
                // -1 marks a missing result. Any other value is cast to int, which keeps only the
                // low 32 bits of the long.
                long now = data.getLongExtra("now", -1);
                if (now != -1){
                    time = (int)now;
                    Log.d("test","time="+time);
                    // Unlike the zone, a new date is sent to the camera straight away instead of
                    // waiting for OK.
                    presenter.setCameraTime(time);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTimeOut() {
        // Only closes the loading dialog; the screen keeps whatever it was showing.
        cloaseLoadDialog();
    }

    @Override
    public Context getMyContext() {
        return this;
    }
}
