/*
 * Reads and sets a camera's clock through RTNativeCaller and shows the result. getTimeParam asks
 * the device for its time settings, and the reply arrives as a Bundle in onMsgCallBack. That reply
 * fills the shared dateBean, formats the device time in its time zone and passes the bean to the
 * view. syschPhoneTime, setCameraTime and syschNptTime send new settings and reuse the NTP server,
 * time zone and time mode cached in dateBean. setCameraTime therefore depends on a parameter reply
 * having arrived first, and setBean must be called before any request.
 */
package com.rt.presenter;

import android.os.Bundle;
import android.util.Log;

import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.DateBean;
import com.rt.other.utils.Utils;
import com.rt.presenter.view.TimeSetView;
import com.oblanor.R;

import java.util.Calendar;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimeSetPresenter extends BasePresenter<TimeSetView> {
    CameraBean bean;
    private DateBean dateBean = null;
    /**
     * Time-zone offsets in seconds, one per index used by getTimeZoneString and syschNptTime;
     * positive values are west of GMT, so 28800 is GMT-08:00 and -28800 is GMT+08:00.
     */
    int [] tzArr = {39600, 36000, 32400, 28800, 25200, 21600, 18000, 14400, 12600, 10800, 7200, 3600, 0, -3600, -7200, -10800, -12600, -14400, -16200, -18000, -19800,-21600, -25200, -28800, -32400, -34200, -36000, -39600, -43200};
    public TimeSetPresenter(TimeSetView view) {
        super(view);
        // Registered here and unregistered in dettach; the DateBean created next is the cache that
        // the later setters read from.
        EventBus.getDefault().register(this);
        dateBean = new DateBean();
    }

    /**
     * 摄像头信息回调
     *
     * @param bundle
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCallBack(Bundle bundle) {
        String type = bundle.getString("CallBackType");
        if (type == null) {
            Log.d("test", "MainPreenter msgCallBack");
            return;
        }
        if (type.equals("call_back_type_param_datetime")) {
            //参数回调
            cancleTimeout();
            String did = bundle.getString("did");
            //设备当前时间
            int now = bundle.getInt("now");
            //时区
            int tz = bundle.getInt("tz");
            //是否启用Ntp服务
            int enable = bundle.getInt("ntp_enable");
            //Ntp服务器ip
            String ip = bundle.getString("ntp_svr");

            // The reply is cached field by field so later setting calls can send back the device's
            // current tz, NTP flag, server and time mode.
            dateBean.setNow(now);//设备当前时间
            dateBean.setTz(tz);//时区
            dateBean.setNtp_enable(enable);//设备是否启用NTP服务
            dateBean.setNtp_ser(ip);//Ntp服务器ip
            dateBean.setTimeMode(bundle.getInt("timeMode"));//24或12

            // Fills the display string, zone label and zone index on the same bean before it is
            // handed to the view.
            getTimeZoneString(dateBean);

            mView.getTimeParamsCallBack(dateBean);//时间参数回调
        } else if (type.contains("call_back_type_camera_state")) {
            //摄像头在线/离线状态改变
            int result = bundle.getInt("type");
            String did = bundle.getString("did");
            int state = bundle.getInt("state");

            // Only events for this presenter's device are handled, and an unchanged state is
            // ignored.
            if (!bean.getStrDeviceID().equals(did)) {
                return;
            }

            if (bean.getOnLineState() == state) {
                return;
            } else {
                bean.setOnLineState(state);
                mView.cameraOffLineCallBack(state);
            }
        }
    }

    /**
     * 同步手机当前时间为设备时间
     */
    public void syschPhoneTime(){
        /**
         * RTSDK_EXPORT int RTDatetimeSetting(const char *did, unsigned int now, int tz, int iEnableNtp, int area, const char *ntp_ser, const char *log_type);
         iEnableNtp    使能NTP服务器，1-使用 0-不使用
         area        时区
         now            标准时间 距1970设置偏移值
         ntp_ser        NTP服务器ip
         log_type    不使用服务器日志，固定值 off

         */
        if (bean == null) {
            Log.e("test", "bean== nlll");
            return;
        }
        setTimeOut();
        // Milliseconds are rounded to the nearest second. Example: 1234567 ms gives (1234567 +
        // 500) / 1000 = 1235 s.
        long now = (System.currentTimeMillis() + 500) / 1000;
        // Sends the phone's time and zone with NTP turned off and 0 in the fifth argument; the NTP
        // server is whatever the last parameter reply cached, which may still be unset.
        RTNativeCaller.RTDatetimeSetting(bean.getStrDeviceID(),(int)now,Utils.getTimeZoneValue(),0,0,dateBean.getNtp_ser(),"off");
    }

    /**
     * 把选择的时间设为设备时间
     */
    public void setCameraTime(int now){
        // Only the time changes; tz, NTP flag, time mode and server come from the cached reply, so
        // this should follow a getTimeParam reply.
        RTNativeCaller.RTDatetimeSetting(bean.getStrDeviceID(),now,dateBean.getTz(),dateBean.getNtp_enable(),dateBean.getTimeMode(),dateBean.getNtp_ser(),"off");
    }

    /**
     * Position indexes tzArr; positions outside 0 to 28 are logged and nothing is sent. The time
     * argument is 0 and timeMode goes into the fifth argument.
     */
    public void syschNptTime(int position, int enableNtp, int timeMode){
        try {
            /**
             * RTSDK_EXPORT int RTDatetimeSetting(const char *did, unsigned int now, int tz, int iEnableNtp, int area, const char *ntp_ser, const char *log_type);
             iEnableNtp    使能NTP服务器，1-使用 0-不使用
             area        时区
             now            标准时间 距1970设置偏移值
             ntp_ser        NTP服务器ip
             log_type    不使用服务器日志，固定值 off

             */
            if (position < 0 || position >= tzArr.length) {
                Log.e("test", "postion = " + position);
                return;
            }
            // Example: position 23 selects -28800, which getTimeZoneString maps back to GMT+08:00
            // at index 23.
            int area = tzArr[position];
            Log.e("test", "tz = " + area + "  ieEnableNpt=" + enableNtp);
            RTNativeCaller.RTDatetimeSetting(bean.getStrDeviceID(),0, area,enableNtp,timeMode,dateBean.getNtp_ser(),"off");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Maps the device tz to a GMT label and its index into tzArr order, then formats the device
     * time in that zone. A tz not in the table leaves strTime null and index 0.
     */
    private void getTimeZoneString(DateBean dateBean) {
        String strTime = null;
        int index = 0;
        int s_now = dateBean.getNow();
        Log.d("tag", "now:" + dateBean.getNow());
        Long now = new Long(s_now);
        // Each case mirrors one tzArr entry with the sign flipped: a positive offset in seconds is
        // shown as GMT minus that many hours. Example: 12600 is 3.5 hours, shown as GMT-03:30.
        switch (dateBean.getTz()) {
            case 39600:
                strTime = formatDeviceTime(now * 1000L, "GMT-11:00");
                index = 0;
                break;
            case 36000:
                strTime = formatDeviceTime(now * 1000L, "GMT-10:00");
                index = 1;
                break;
            case 32400:
                strTime = formatDeviceTime(now * 1000L, "GMT-09:00");
                index = 2;
                break;
            case 28800:
                strTime = formatDeviceTime(now * 1000L, "GMT-08:00");
                index = 3;
                break;
            case 25200:
                strTime = formatDeviceTime(now * 1000L, "GMT-07:00");
                index = 4;
                break;
            case 21600:
                strTime = formatDeviceTime(now * 1000L, "GMT-06:00");
                index = 5;
                break;
            case 18000:
                strTime = formatDeviceTime(now * 1000L, "GMT-05:00");
                index = 6;
                break;
            case 14400:
                strTime = formatDeviceTime(now * 1000L, "GMT-04:00");
                index = 7;
                break;
            case 12600:
                strTime = formatDeviceTime(now * 1000L, "GMT-03:30");
                index = 8;
                break;
            case 10800:
                strTime = formatDeviceTime(now * 1000L, "GMT-03:00");
                index = 9;
                break;
            case 7200:
                strTime = formatDeviceTime(now * 1000L, "GMT-02:00");
                index = 10;
                break;
            case 3600:
                strTime = formatDeviceTime(now * 1000L, "GMT-01:00");
                index = 11;
                break;
            case 0:
                strTime = formatDeviceTime(now * 1000L, "GMT");
                index = 12;
                break;
            case -3600:
                strTime = formatDeviceTime(now * 1000L, "GMT+01:00");
                index = 13;
                break;
            case -7200:
                strTime = formatDeviceTime(now * 1000L, "GMT+02:00");
                index = 14;
                break;
            case -10800:
                strTime = formatDeviceTime(now * 1000L, "GMT+03:00");
                index = 15;
                break;
            case -12600:
                strTime = formatDeviceTime(now * 1000L, "GMT+03:30");
                index = 16;
                break;
            case -14400:
                strTime = formatDeviceTime(now * 1000L, "GMT+04:00");
                index = 17;
                break;
            case -16200:
                strTime = formatDeviceTime(now * 1000L, "GMT+04:30");
                index = 18;
                break;
            case -18000:
                strTime = formatDeviceTime(now * 1000L, "GMT+05:00");
                index = 19;
                break;
            case -19800:
                strTime = formatDeviceTime(now * 1000L, "GMT+05:30");
                index = 20;
                break;
            case -21600:
                strTime = formatDeviceTime(now * 1000L, "GMT+06:00");
                index = 21;
                break;
            case -25200:
                strTime = formatDeviceTime(now * 1000L, "GMT+07:00");
                index = 22;
                break;
            case -28800:
                strTime = formatDeviceTime(now * 1000L, "GMT+08:00");
                index = 23;
                break;
            case -32400:
                strTime = formatDeviceTime(now * 1000L, "GMT+09:00");
                index = 24;
                break;
            case -34200:
                strTime = formatDeviceTime(now * 1000L, "GMT+09:30");
                index = 25;
                break;
            case -36000:
                strTime = formatDeviceTime(now * 1000L, "GMT+10:00");
                index = 26;
                break;
            case -39600:
                strTime = formatDeviceTime(now * 1000L, "GMT+11:00");
                index = 27;
                break;
            case -43200:
                strTime = formatDeviceTime(now * 1000L, "GMT+12:00");
                index = 28;
                break;
        }
        // The zone label comes from the string array resource at the same index, so that array
        // must list zones in tzArr order.
        dateBean.setStrTime(strTime);
        // A tz outside the table uses index 0, the first label in that array.
        dateBean.setStrTimeZone(mView.getMyContext().getResources().getStringArray(R.array.strTimeZone)[index]);
        dateBean.setTzIndex(index);
    }

    /**
     * 根据时区计算时间
     *
     * @param strTimeZone
     */
    private String formatDeviceTime(long now, String strTimeZone) {
        String week = "";
        String month = "";
        // TimeZone.getTimeZone understands custom "GMT+hh:mm" IDs, so each label from the switch
        // yields a fixed-offset zone.
        TimeZone timeZone = TimeZone.getTimeZone(strTimeZone);
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(now);
        int year = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DATE);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        switch (dayOfWeek) {
            case 1:
                week = "Sun";
                break;
            case 2:
                week = "Mon";
                break;
            case 3:
                week = "Tues";
                break;
            case 4:
                week = "Wed";
                break;
            case 5:
                week = "Thur";
                break;
            case 6:
                week = "Fri";
                break;
            case 7:
                week = "Sat";
                break;
        }
        // Calendar months are zero-based, so the value is raised to 1 to 12 before choosing the
        // abbreviation.
        ++m;
        switch (m) {
            case 1:
                month = "Jan";
                break;
            case 2:
                month = "Feb";
                break;
            case 3:
                month = "Mar";
                break;
            case 4:
                month = "Apr";
                break;
            case 5:
                month = "May";
                break;
            case 6:
                month = "Jun";
                break;
            case 7:
                month = "Jul";
                break;
            case 8:
                month = "Aug";
                break;
            case 9:
                month = "Sept";
                break;
            case 10:
                month = "Oct";
                break;
            case 11:
                month = "Nov";
                break;
            case 12:
                month = "Dec";
                break;
        }
        // Output is the weekday abbreviation, a comma, the day, the month abbreviation joined
        // directly to the year, then hh:mm:ss padded to two digits each and a trailing "UTC".
        // Example: hour 8, minute 3, second 9 gives "08:03:09".
        if (hour < 10) {
            return week + "," + dayOfMonth + " " + month + year + " " + "0" + hour + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second) + "    UTC";
        } else
            return week + "," + dayOfMonth + " " + month + year + " " + hour + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second) + "    UTC";
    }

    /**
     * 获取摄像头时间
     */
    public void getTimeParam() {
        if (bean == null) {
            Log.e("test", "bean== nlll");
            return;
        }
        //71: 设备对时参数
        RTNativeCaller.RTGetSystemParams(bean.getStrDeviceID(), 71);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void dettach() {
        super.dettach();
        // Unregistering here balances the registration in the constructor.
        EventBus.getDefault().unregister(this);
    }

    public CameraBean getBean() {
        return bean;
    }

    public void setBean(CameraBean bean) {
        this.bean = bean;
    }
}
