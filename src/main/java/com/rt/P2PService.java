/*
 * Long-running service that turns native camera callbacks, delivered as Bundles on EventBus, into
 * alarm log rows and notifications, and tracks each camera's online state. onCreate registers with
 * EventBus, hands itself to RTNativeCallBack, opens the database helper and records the current
 * language; onStartCommand then puts the service in the foreground with a running notification.
 * The beans list is supplied from outside through setBeans and is scanned only when a camera-state
 * callback arrives. exit() undoes the registration and clears the static instance, which P2PApp
 * checks to decide whether to start the service again, and a change of language ends the whole
 * process.
 */
package com.rt;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.rt.model.DataBaseHelper;
import com.rt.model.RTNativeCallBack;
import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;
import com.rt.other.utils.SharedPreferencesUtils;
import com.rt.ui.activity.CameraAlarmLogActivity;
import com.rt.ui.activity.MainActivity;
import com.oblanor.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class P2PService extends Service {
    /**
     * Set in onCreate and cleared in exit(); P2PApp's lifecycle callback treats null as the
     * service not running.
     */
    private static P2PService instance = null;
    ArrayList<CameraBean> beans;
    DataBaseHelper helper=null;
    /**
     * beforeDid and beforeTime remember the device and time of the previous alarm callback, so
     * that alarms from one device that arrive close together are folded into one log row.
     */
    private String beforeDid;
    private long beforeTime;
    /**
     * Ids derive from this base: the running-notification channel and its foreground id use 5203,
     * and the alarm channel uses 5204.
     */
    private int NOTIFY_CHANNEL_START_ID = 5202;
    private int NOTIFY_CHANNEL_NORMAL_ID = NOTIFY_CHANNEL_START_ID + 1;
    private int NOTIFY_CHANNEL_ARALM_ID = NOTIFY_CHANNEL_START_ID + 2;
    /**
     * Language captured in onCreate; onConfigurationChanged compares the new locale against it.
     */
    String language;
    NotificationManager mCustomMgr;
    HashMap<String, Integer> notifyIdMap= new HashMap<>(4);;
    public P2PService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The binder declares no methods, so a bound client gets no API from it.
        return new ControllerBinder();
    }

    public static P2PService getInstance(){
        return instance;
    }
    class ControllerBinder extends Binder {


    }


    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("test","---P2PService create--");
        EventBus.getDefault().register(this);
        RTNativeCallBack.getInstance(this);
        mCustomMgr   = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        instance=this;
        helper=DataBaseHelper.getInstance(this);
        // Only the language part of the locale is kept, so a change of country alone (en-US to
        // en-GB, say) does not trigger the shutdown in onConfigurationChanged.
        language = getResources().getConfiguration().locale.getLanguage();

    }

    /**
     * Alarm notification for versions before Android 8, built with the legacy Notification fields;
     * tapping it opens CameraAlarmLogActivity with the device id in a Bundle under the "data"
     * extra.
     */
    private void showNotification25(CameraBean bean,String content) {
        Notification notification = new Notification(R.mipmap.ic_launcher, "", System.currentTimeMillis());
        notification.defaults = Notification.DEFAULT_ALL;
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(this, CameraAlarmLogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("did",bean.getStrDeviceID());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("data", bundle);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every alarm reuse one PendingIntent,
        // because intent extras are not part of its identity, so the device id inside is replaced
        // by the latest alarm's.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = pendingIntent;
        notification.contentView = new RemoteViews(getPackageName(), R.layout.notification_layout2);
        notification.contentView.setTextViewText(R.id.no_title,bean.getStrDeviceID());
        notification.contentView.setTextViewText(R.id.no_content, content);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date());
        notification.contentView.setTextViewText(R.id.no_time,date);
        notification.contentView.setImageViewResource(R.id.no_img, R.mipmap.ic_launcher);
        Log.d("test","notify did = "+bean.getStrDeviceID()+"id = "+bean.getId());
        // The notify id comes from the bean, so alarms posted with the same id replace each other.
        mCustomMgr.notify(bean.getId(), notification);
    }

    /**
     * Android 8+ variant: a channel is mandatory there, and it is created on every alarm;
     * re-creating an existing channel id keeps the settings the user has already changed.
     */
    private void showNotification(CameraBean bean,String content) {
        //如果当前运行环境不支持创建NotificationChannel，则不进行处理
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            return;
        }
        NotificationChannel mChannel = new NotificationChannel(String.valueOf(NOTIFY_CHANNEL_ARALM_ID), "chanel_name", NotificationManager.IMPORTANCE_HIGH);
        mChannel.enableLights(true);
        mChannel.enableVibration(true);
        mCustomMgr.createNotificationChannel(mChannel);
        Notification.Builder mNBuilder = new Notification.Builder(this,String.valueOf(NOTIFY_CHANNEL_ARALM_ID));
        mNBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mNBuilder.setTicker("");
        mNBuilder.setWhen(System.currentTimeMillis());
        mNBuilder.setAutoCancel(true);
        mNBuilder.setOngoing(true);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(this, CameraAlarmLogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("did",bean.getStrDeviceID());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("data", bundle);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mNBuilder.setContentIntent(pendingIntent);
        RemoteViews remoteView = new RemoteViews(getPackageName(), R.layout.notification_layout2);
        remoteView.setTextViewText(R.id.no_title,bean.getStrDeviceID());
        remoteView.setTextViewText(R.id.no_content, content);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date());
        remoteView.setTextViewText(R.id.no_time,date);
        remoteView.setImageViewResource(R.id.no_img, R.mipmap.ic_launcher);
        mNBuilder.setCustomContentView(remoteView);
        Log.d("test","notify did = "+bean.getStrDeviceID()+"id = "+bean.getId());
        // A fixed id, so each new alarm replaces the previous alarm notification instead of
        // stacking beside it.
        mCustomMgr.notify(NOTIFY_CHANNEL_ARALM_ID, mNBuilder.build());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCallBack(final Bundle bundle) {
        String callbacktype = bundle.getString("CallBackType");
        String content="";
        if (callbacktype == null) {
            Log.d("test","MainPreenter msgCallBack" );
            return;
        }
        if (callbacktype.contains("call_back_type_video_alert")) {
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = sdf.format(date);
            String did = bundle.getString("did");
            int alarmType= bundle.getInt("alarmType");
            // Alarm types not listed leave content empty, so the log row and notification carry no
            // alarm text.
            switch (alarmType) {
                case RTNativeCallBack.AlarmType.MOTION_ALARM:
                    content=getResources().getString(R.string.alarm_motion);
                    break;
                case RTNativeCallBack.AlarmType.GPIO_ALARM:
                    content=getResources().getString(R.string.alarm_gpio);
                    break;
                case RTNativeCallBack.AlarmType.SCHDEULE_ALARM:
                    content=getResources().getString(R.string.alarm_schdeule);
                    break;
                case RTNativeCallBack.AlarmType.CONTROL_ALARM:
                    content=getResources().getString(R.string.alarm_control);
                    break;
                case RTNativeCallBack.AlarmType.HUMI_ALARM:
                    content=getResources().getString(R.string.alarm_humi);
                    break;
                case RTNativeCallBack.AlarmType.PM25_ALARM:
                    content=getResources().getString(R.string.alarm_pm25);
                    break;
                case RTNativeCallBack.AlarmType.SMOKE_ALARM:
                    content=getResources().getString(R.string.alarm_smoke);
                    break;
                case RTNativeCallBack.AlarmType.SOUND_ALARM:
                    content=getResources().getString(R.string.alarm_sound);
                    break;
                case RTNativeCallBack.AlarmType.MOTION_ALARM_EX:
                    content=getResources().getString(R.string.alarm_motion);
                    break;
                case RTNativeCallBack.AlarmType.GPIO_ALARM_EX:
                    content=getResources().getString(R.string.alarm_gpio);
                    break;
            }
            // picName may be the literal "NULL" when there is no picture; that value is still
            // stored when a row is inserted but never used to update one.
            String data = bundle.getString("picName");
                // Merging rule, traced: device A at 0 ms inserts a row and becomes beforeDid; A
                // again at 2500 ms is within 4000 ms, so only the last row's picture path is
                // updated; A at 7000 ms is 4500 ms after the previous event and inserts a new row.
                // An event from device B always inserts and makes B the new beforeDid.
                if(!did.equals(beforeDid)){
                    beforeDid=did;
                    helper.insertAlarmLogToDB(did,content,time,data);
                    Log.d("test","onMsgCallBack  did="+did+"  content="+content+"  data="+data+"  insert to db");
                }else if(System.currentTimeMillis()-beforeTime<4000){
                    if(!data.equals("NULL")){
                        helper.updateLastAlarmFilePath(did,data);
                        Log.d("test","onMsgCallBack  did="+did+"  content="+content+"  data="+data+"  updata to db");
                    }
                }else{
                    helper.insertAlarmLogToDB(did,content,time,data);
                    Log.d("test","onMsgCallBack  did="+did+"  content="+content+"  data="+data+"  insert to db");
                }
                // Updated after every alert, merged or not, so events from one device spaced less
                // than 4 s apart keep updating a single row however long they continue.
                beforeTime=System.currentTimeMillis();
            // The notification depends on this camera's saved notice switch; the log row above is
            // written either way.
            boolean state = SharedPreferencesUtils.getCameraNoticeOpenState(P2PService.this, did);
            if(state){
               CameraBean bean=new CameraBean();
               bean.setStrDeviceID(did);
                // API 26 is Android 8.0, where channels become mandatory; showNotification also
                // returns early below that level.
                if(Build.VERSION.SDK_INT>=26){
                    showNotification(bean,content);
                }else{
                    showNotification25(bean,content);
                }
            }

        } else if (callbacktype.contains("call_back_type_camera_state")) {
            String did = bundle.getString("did");
            int state = bundle.getInt("state");
            if(beans!=null){
                // Only the first bean with a matching device id is updated, and nothing happens
                // while beans has not been set.
                for (CameraBean  bean : beans){
                    if(bean.getStrDeviceID().equals(did)){
                      bean.setOnLineState(state);
                      //state不为2时视为离线，结束连接
                      if(state != 2){
                          Log.d("test","------P2PService---------off line--");
                          RTNativeCaller.RTStopPPPP(did);
                      }
                      break;
                    }
                }
            }
        }
    }


    /**
     * Returns this app's launcher label, used as the title of the running notification.
     */
    private String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

    /**
     * Foreground notification for versions before Android 8; the launcher icon resource id doubles
     * as the foreground id, and an exception from startForeground is only logged, leaving the
     * service out of the foreground.
     */
    private void showRunInfo25() {
        Notification notification = new Notification(R.mipmap.ic_launcher, "", System.currentTimeMillis());
        Intent intent = new Intent(Intent.ACTION_MAIN);
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = pendingIntent;
        notification.contentView = new RemoteViews(getPackageName(), R.layout.notification_layout);
        notification.contentView.setTextViewText(R.id.no_title,getApplicationName());
        notification.contentView.setTextViewText(R.id.no_content, getResources().getString(R.string.app_running));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date     = sdf.format(new Date());
        notification.contentView.setTextViewText(R.id.no_time,date);
        notification.contentView.setImageViewResource(R.id.no_img, R.mipmap.ic_launcher);
        try {
            startForeground(R.mipmap.ic_launcher, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Android 8+ running notification on its own default-importance channel; startForeground with
     * it keeps the service in the foreground, and tapping it opens MainActivity.
     */
    private void showRunInfo(){
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            return;
        }
        NotificationChannel mChannel = new NotificationChannel(String.valueOf(NOTIFY_CHANNEL_NORMAL_ID), "chanel_name", NotificationManager.IMPORTANCE_DEFAULT);
        mCustomMgr.createNotificationChannel(mChannel);
        Notification.Builder mNBuilder = new Notification.Builder(this,String.valueOf(NOTIFY_CHANNEL_NORMAL_ID));
        mNBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mNBuilder.setTicker("");
        mNBuilder.setWhen(System.currentTimeMillis());
        mNBuilder.setOngoing(true);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mNBuilder.setContentIntent(pendingIntent);
        RemoteViews remoteView = new RemoteViews(getPackageName(), R.layout.notification_layout);
        remoteView.setTextViewText(R.id.no_title,getApplicationName());
        remoteView.setTextViewText(R.id.no_content, getResources().getString(R.string.app_running));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date());
        remoteView.setTextViewText(R.id.no_time,date);
        remoteView.setImageViewResource(R.id.no_img, R.mipmap.ic_launcher);
        mNBuilder.setCustomContentView(remoteView);
        try {
            startForeground(NOTIFY_CHANNEL_NORMAL_ID, mNBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every startService call, so each start rebuilds and re-posts the running
        // notification with a fresh time.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            showRunInfo();
        }else {
            showRunInfo25();
        }
        return super.onStartCommand(intent, flags, startId);    }

    public ArrayList<CameraBean> getBeans() {
        return beans;
    }

    /**
     * Passing null empties the current list in place before dropping the reference, so any other
     * holder of that same list object also sees it empty.
     */
    public void setBeans(ArrayList<CameraBean> beans) {
        if(beans==null){
            if(this.beans!=null){
                this.beans.clear();
            }
        }

        this.beans = beans;


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("test","---P2PService destroy--");
        exit();
    }

    /**
     * Shared by onDestroy and the language-change path: leaves the foreground, stops EventBus
     * delivery, cancels id 0 and the running notification, and clears instance so P2PApp will
     * start a new service on the next activity start.
     */
    private void exit() {
        stopForeground(true);
        EventBus.getDefault().unregister(this);
        if (mCustomMgr != null) {
            mCustomMgr.cancel(0);
            mCustomMgr.cancel(NOTIFY_CHANNEL_NORMAL_ID);
        }
        // When the service has no list, or the application's list is set and differs from it in
        // size, the service takes the application's list.
        if(beans == null || (P2PApp.getP2PApp().getList()!=null && beans != null && P2PApp.getP2PApp().getList().size()!=beans.size())){
            beans = P2PApp.getP2PApp().getList();
            Log.d("test","P2PApp is beans set to server beans");
        }
        instance=null;

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A different language makes the service call exit() and then end the process; other
        // configuration changes, such as rotation, do nothing here.
        String newlang = getResources().getConfiguration().locale.getLanguage();
        try{
            if(!newlang.equals(language)) {
                Log.d("test","language="+language +"  changeto "+newlang);
                exit();
                System.exit(0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


}
