/*
 * Turns callbacks from the RTNativeCaller layer into events: nearly every CallBack_ method copies
 * its arguments into an android Bundle, tags it with a type string under the CALLBACKTYPE key, and
 * posts it on the default EventBus. One shared instance is built by getInstance, whose constructor
 * initialises RTNativeCaller and registers the instance as its callback context. destoryCallBack
 * frees that layer and drops the instance. Audio and video frames skip EventBus and go to one
 * listener each, set on the instance. Picture frames are first written to a file through
 * BitmapUtils, and their event is posted once that write reports completion.
 */
package com.rt.model;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.rt.other.common.ContentCommon;
import com.rt.other.utils.BitmapUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Every event here is a plain Bundle, so each EventBus subscriber method that takes a Bundle
 * receives all of these events. It must branch on the CALLBACKTYPE string, and usually on did, to
 * pick the ones it wants.
 */
public class RTNativeCallBack {
    /**
     * Holds the shared instance: getInstance fills it lazily and destoryCallBack sets it back to
     * null. It is public, so code reading it directly sees null before the first getInstance and
     * after destoryCallBack.
     */
    public static RTNativeCallBack rtNativeCallBack;

    /**
     * Notification codes written in hex: video_show is 0x60 (96) and resolution is 0x61 (97).
     * CallBack_Notify has cases for these two, and any other of these codes reaching it falls to
     * its default branch. None of them equals the decimal literal cases in that switch (7, 10 to
     * 12, 16 to 19, 28, 73, 84, 86, 88).
     */
    public final static int JNI_NOTIFY_video_show			= 0x60;
    public final static int JNI_NOTIFY_resolution			= 0x61;
    public final static int JNI_NOTIFY_file_open_status		= 0x62;
    public final static int JNI_NOTIFY_total_pts			= 0x63;
    public final static int JNI_NOTIFY_seek_status			= 0x64;
    public final static int JNI_NOTIFY_open_audio_satus		= 0x65;
    public final static int JNI_NOTIFY_live_play_interupt	= 0x66;
    public final static int JNI_NOTIFY_play_end				= 0x167;

    /**
     * Values stored under CALLBACKTYPE for parameter reports, search results, streams and file
     * events. Subscribers compare these strings, so each value must stay distinct. A constant's
     * name and value do not always match: CALL_BACK_TYPE_ALARM_NETWORK holds
     * call_back_type_param_network, and CallBack_NetworkParams sends it.
     */
    public static final class CallBackType{
        public static final String CALL_BACK_TYPE_CAMERA_STATE = "call_back_type_camera_state";
        public static final String CALL_BACK_TYPE_CAMERA_SEARCH = "call_back_type_camera_search";
        public static final String CALL_BACK_TYPE_PARAM_CAMERA_STATUS = "call_back_type_param_camera_status";
        public static final String CALL_BACK_TYPE_PARAM_FTP = "call_back_type_param_ftp";
        public static final String CALL_BACK_TYPE_PARAM_CAMERA = "call_back_type_param_camera";
        public static final String CALL_BACK_TYPE_PARAM_WIFI = "call_back_type_param_wifi";
        public static final String CALL_BACK_TYPE_PARAM_USER = "call_back_type_param_user";
        public static final String CALL_BACK_TYPE_PARAM_DDNS = "call_back_type_param_ddns";
        public static final String CALL_BACK_TYPE_PARAM_EMAIL = "call_back_type_param_email";
        public static final String CALL_BACK_TYPE_PARAM_DATETIME = "call_back_type_param_datetime";
        public static final String CALL_BACK_TYPE_TALK_READY = "call_back_type_talk_ready";
        public static final String CALL_BACK_TYPE_PLAY_LIVE_STREAM = "call_back_type_play_live_stream";
        public static final String CALL_BACK_TYPE_FILE_LIST = "call_back_type_file_list";
        public static final String CALL_BACK_TYPE_PARAM_ALERT = "call_back_type_param_alert";
        public static final String CALL_BACK_TYPE_PARAM_ALERT_EX = "call_back_type_param_alert_ex";
        public static final String CALL_BACK_TYPE_VIDEO_ALERT = "call_back_type_video_alert";
        public static final String CALL_BACK_TYPE_RECORD_SCH = "call_back_type_record_Sch";
        public static final String CALL_BACK_TYPE_RECORD_EX = "call_back_type_record_ex";
        public static final String CALL_BACK_TYPE_CACHE_SNAP_FILE = "call_back_type_cache_snap_file";

        public static final String CALL_BACK_TYPE_CAMERA_Add = "call_back_type_camera_add";
        public static final String CALL_BACK_TYPE_PARAM_SD = "call_back_type_param_sd";
        public static final String CALL_BACK_TYPE_CHANGE_PWD = "call_back_type_change_pwd";
        public static final String CALL_BACK_TYPE_FILE_DELETE = "call_back_type_file_delete";
        public static final String CALL_BACK_TYPE_PICTURE_Add = "call_back_type_picture_add";
        public static final String CALL_BACK_TYPE_VIDEO_Add = "call_back_type_video_add";
        public static final String CALL_BACK_TYPE_VIDEO_ALERT_Add = "call_back_type_video_alert_add";
        public static final String CALL_BACK_TYPE_ALARM_PICTURE = "call_back_type_alarm_picture";
        public static final String CALL_BACK_TYPE_ALARM_NETWORK = "call_back_type_param_network";
        public static final String CALL_BACK_TYPE_PARAM_PTZ = "call_back_type_param_ptz";
        public static final String CALL_BACK_TYPE_WIFI_SCAN = "call_back_type_wifi_scan";
        public static final String CALL_BACK_TYPE_RECORD_MODE = "call_back_type_record_mode";
        public static final String CALL_BACK_TYPE_PARAM_APABILITY = "call_back_type_param_apability";
        public static final String CALL_BACK_TYPE_VOICE_ENABLE = "CALL_BACK_TYPE_VOICE_ENABLE";
        public static final String CALL_BACK_TYPE_RECORD_CALENDAR = "call_back_type_record_calendar";
        public static final String CALL_BACK_TYPE_IRCUT = "call_back_type_ircut";
        public static final String CALL_BACK_TYPE_DOWNLOAD_FILE_STATE = "call_back_type_download_file_state";
    }

    /**
     * Integer alarm codes kept only as constants; nothing in this class reads them, and
     * CallBack_Alarm forwards its alarmType argument unchanged.
     */
    public static final class AlarmType {
        public static final int MOTION_ALARM = 1;
        public static final int GPIO_ALARM = 2;
        public static final int SCHDEULE_ALARM = 3;
        public static final int CONTROL_ALARM = 4;
        public static final int HUMI_ALARM = 5;
        public static final int PM25_ALARM = 6;
        public static final int SMOKE_ALARM = 7;
        public static final int SOUND_ALARM = 8;
        public static final int MOTION_ALARM_EX = 17;
        public static final int GPIO_ALARM_EX = 18;
    }

    public static final String JNI_MSG_TYPE = "jni_msg_type";
    /**
     * Values for CALLBACKTYPE on the results of set operations. CallBack_Notify picks one of these
     * from its msg code and pairs it with an int status parsed from data.
     */
    public static final String CALL_BACK_TYPE_SET_USER = "call_back_set_user";
    public static final String CALL_BACK_TYPE_SET_WIFI = "call_back_set_wifi";
    public static final String CALL_BACK_TYPE_SET_DATETIME = "call_back_set_datetime";
    public static final String CALL_BACK_TYPE_SET_MAIL = "call_back_set_mail";
    public static final String CALL_BACK_TYPE_SET_FTP = "call_back_set_ftp";
    public static final String CALL_BACK_TYPE_SET_ALARM = "call_back_set_alarm";
    public static final String CALL_BACK_TYPE_SET_PTZ = "call_back_set_ptz";
    public static final String CALL_BACK_TYPE_SET_NETWORK = "call_back_set_network";
    public static final String CALL_BACK_TYPE_SET_FORMAT_SD = "call_back_set_format_sd";
    public static final String CALL_BACK_TYPE_UNMOUNT_SD = "call_back_set_unmount_sd";
    public static final String CALL_BACK_TYPE_SET_ALARM_EX = "call_back_set_alarm_ex";
    public static final String CALL_BACK_TYPE_SET_RECORD_SCH = "call_back_set_record_sch";
    public static final String CALL_BACK_TYPE_SET_REC_EX = "call_back_set_rec_ex";
    public static final String CALL_BACK_TYPE_SET_FCM_PUSH = "CALL_BACK_TYPE_SET_FCM_PUSH";


    /**
     * Further CALLBACKTYPE values from CallBack_Notify. The resolution event carries a resolution
     * int; the show-live event carries nothing beyond did.
     */
    public static final String CALL_BACK_TYPE_RESOLUTION = "start_resolution";
    public static final String CALL_BACK_TYPE_START_SHOWLIVE = "start_showlive";
    /**
     * Bundle key under which the event type string is stored. Every posted bundle has it except
     * those from CallBack_VideoInfo and from the default branch of CallBack_Notify, so subscribers
     * reading it must handle null.
     */
    public static final String CALLBACKTYPE = "CallBackType";


    /**
     * Returns the shared instance. It is built on the first call, and again on the first call
     * after destoryCallBack, and building it runs the native init and registration in the
     * constructor. The context goes to the constructor, which does not use it, and is ignored when
     * an instance already exists.
     */
    public static RTNativeCallBack getInstance(Context context){
        if (rtNativeCallBack == null){
            rtNativeCallBack = new RTNativeCallBack(context);
        }
        return rtNativeCallBack;
    }

    /**
     * Frees the native layer, then clears the shared reference so the next getInstance creates a
     * fresh instance and repeats RTInit and registration. Listeners set with setOnAudioStream or
     * setOnVideoStream belong to the dropped instance, so callers must set them again on the new
     * one.
     */
    public static void destoryCallBack(){
        RTNativeCaller.RTFree();
        rtNativeCallBack = null;
    }

    /**
     * Private, so instances come only from getInstance. RTInit runs before RTSetCallbackContext,
     * so the native layer is initialised before it is handed this object as the target of its
     * callbacks.
     */
    private RTNativeCallBack(Context context){
        RTNativeCaller.RTInit("");
        RTNativeCaller.RTSetCallbackContext(this);
    }

    /** 摄像头登录状态 */
    private void CallBack_PPPPMsgNotify(String did, int msgtype,
                                        int param){
        // Being private, this is reachable from outside the class only through JNI or reflection,
        // for example by native code using the object registered in the constructor. Its keys type
        // and state are the same as those in CallBack_playLiveStreamReady, and only CALLBACKTYPE
        // tells the two events apart.
        EventBus event = EventBus.getDefault();
        Bundle bundle = new Bundle();
        bundle.putString(CALLBACKTYPE,CallBackType.CALL_BACK_TYPE_CAMERA_STATE);
        bundle.putInt("type",msgtype);
        bundle.putString("did",did);
        bundle.putInt("state",param);
        event.post(bundle);
    }

    /** 局域网搜索到的设备 */
    private void CallBack_SearchResult(String mac, String devname, String devdid,
                                       String devip, int devport){
        // Each call carries one device, so a search that finds several devices yields several
        // events. The keys devName, devDid and ipAddr differ from the argument names. Like
        // CallBack_PPPPMsgNotify, it is private.
        EventBus event = EventBus.getDefault();
        Bundle bundle = new Bundle();
        bundle.putString(CALLBACKTYPE,CallBackType.CALL_BACK_TYPE_CAMERA_SEARCH);
        bundle.putString("mac",mac);
        bundle.putString("devName",devname);
        bundle.putString("devDid",devdid);
        bundle.putString("ipAddr",devip);
        bundle.putInt("port",devport);
        event.post(bundle);
    }

    /** 获取到的摄像机参数 */
    public void CallBack_CameraStatusParams(String did, String sysver,
                                            String devname, String devid, int alarmstatus, int sdcardstatus,
                                            int sdcardtotalsize, int sdcardremainsize){
        // Logs under the IPCam tag before posting. The bundle keys match the argument names one
        // for one.
        Log.d("IPCam", "CallBack_CameraStatusParams"+did);

        Bundle bundle = new Bundle();
        bundle.putString(CALLBACKTYPE,CallBackType.CALL_BACK_TYPE_PARAM_CAMERA_STATUS);
        bundle.putString("did",did);
        bundle.putString("sysver",sysver);
        bundle.putString("devname",devname);
        bundle.putString("devid",devid);
        bundle.putInt("alarmstatus",alarmstatus);
        bundle.putInt("sdcardstatus",sdcardstatus);
        bundle.putInt("sdcardtotalsize",sdcardtotalsize);
        bundle.putInt("sdcardremainsize",sdcardremainsize);
        EventBus.getDefault().post(bundle);
    }

    /** 获取到的ftp参数 */
    public void CallBack_FtpParams(String did, String svr_ftp, String user,
                                   String pwd, String dir, int port, int mode, int upload_interval){
        // Keys match the argument names and the values pass through without checks; a null string
        // argument is stored as null in the bundle.
        Bundle bundle = new Bundle();
        bundle.putString(CALLBACKTYPE,CallBackType.CALL_BACK_TYPE_PARAM_FTP);
        bundle.putString("did",did);
        bundle.putString("svr_ftp",svr_ftp);
        bundle.putString("user",user);
        bundle.putString("pwd",pwd);
        bundle.putString("dir",dir);
        bundle.putInt("mode",mode);
        bundle.putInt("port",port);
        bundle.putInt("upload_interval",upload_interval);
        EventBus.getDefault().post(bundle);
    }

    /** 获取到的摄像头参数 */
    public void CallBack_CameraParams(String did, int resolution, int brightness,
                                      int contrast, int hue, int saturation, int flip, int mainFram, int subFram, int mode, int ircut, int led){
        // Eleven int settings plus did, each stored under its own argument name; none is
        // range-checked here.
        Bundle bundle = new Bundle();
        bundle.putString(CALLBACKTYPE,CallBackType.CALL_BACK_TYPE_PARAM_CAMERA);
        bundle.putString("did",did);
        bundle.putInt("resolution",resolution);
        bundle.putInt("brightness",brightness);
        bundle.putInt("contrast",contrast);
        bundle.putInt("hue",hue);
        bundle.putInt("saturation",saturation);
        bundle.putInt("flip",flip);
        bundle.putInt("mainFram",mainFram);
        bundle.putInt("subFram",subFram);
        bundle.putInt("mode",mode);
        bundle.putInt("ircut",ircut);
        bundle.putInt("led",led);
        EventBus.getDefault().post(bundle);
    }

    /** 获取到的wifi参数 */
    public void CallBack_WifiParams(String did, int enable, String ssid, int channel,
                                    int mode, int authtype, int encryp, int keyformat, int defkey, String key1,
                                    String key2, String key3, String key4, int key1_bits, int key2_bits,
                                    int key3_bits, int key4_bits, String wpa_psk){
        // Data keys are filled before CALLBACKTYPE. Order does not matter, because a Bundle is a
        // key map and nothing is posted until the last line. key1 to key4 pair with key1_bits to
        // key4_bits by number.
        Bundle bundle = new Bundle();
        bundle.putString("did",did);
        bundle.putString("ssid",ssid);
        bundle.putString("key1",key1);
        bundle.putString("key2",key2);
        bundle.putString("key3",key3);
        bundle.putString("key4",key4);
        bundle.putString("wpa_psk",wpa_psk);
        bundle.putInt("enable",enable);
        bundle.putInt("channel",channel);
        bundle.putInt("mode",mode);
        bundle.putInt("authtype",authtype);
        bundle.putInt("encryp",encryp);
        bundle.putInt("keyformat",keyformat);
        bundle.putInt("defkey",defkey);
        bundle.putInt("key1_bits",key1_bits);
        bundle.putInt("key2_bits",key2_bits);
        bundle.putInt("key3_bits",key3_bits);
        bundle.putInt("key4_bits",key4_bits);
        bundle.putString(CALLBACKTYPE,CallBackType.CALL_BACK_TYPE_PARAM_WIFI);
        EventBus.getDefault().post(bundle);
    }

    /** 获取到的用户信息 */
    public void CallBack_UserParams(String did, String user1, String pwd1, String user2,
                                    String pwd2, String user3, String pwd3){
        // Three user and password pairs, stored as user1/pwd1 to user3/pwd3 in argument order.
        Bundle bundle = new Bundle();
        bundle.putString(CALLBACKTYPE,CallBackType.CALL_BACK_TYPE_PARAM_USER);
        bundle.putString("did",did);
        bundle.putString("user1",user1);
        bundle.putString("pwd1",pwd1);
        bundle.putString("user2",user2);
        bundle.putString("pwd2",pwd2);
        bundle.putString("user3",user3);
        bundle.putString("pwd3",pwd3);
        EventBus.getDefault().post(bundle);
    }

    /** 获取到的DDNS信息*/
    public void CallBack_DDNSParams(String did, int service, String user, String pwd,
                                    String host, String proxy_svr, int ddns_mode , int proxy_port){
        // Passes the DDNS settings through as given; each int and string keeps its argument name
        // as its key.
        Bundle bundle = new Bundle();
        bundle.putString(CALLBACKTYPE,CallBackType.CALL_BACK_TYPE_PARAM_DDNS);
        bundle.putString("did",did);
        bundle.putInt("service",service);
        bundle.putString("user",user);
        bundle.putString("pwd",pwd);
        bundle.putString("host",host);
        bundle.putString("proxy_svr",proxy_svr);
        bundle.putInt("ddns_mode",ddns_mode);
        bundle.putInt("proxy_port",proxy_port);
        EventBus.getDefault().post(bundle);
    }

    /** 获取到邮件信息 */
    public void CallBack_MailParams(String did, String svr,
                                    int port, String user, String pwd, int ssl,
                                    String sender, String receiver1, String receiver2, String receiver3,
                                    String receiver4)
    {
        // The four receiver strings go under receiver1 to receiver4. The log line runs after post,
        // so any subscriber using EventBus's default posting-thread mode has already run when it
        // prints.
        Bundle bundle = new Bundle();
        bundle.putString(CALLBACKTYPE,CallBackType.CALL_BACK_TYPE_PARAM_EMAIL);
        bundle.putString("did",did);
        bundle.putString("svr",svr);
        bundle.putInt("port",port);
        bundle.putString("user",user);
        bundle.putString("pwd",pwd);
        bundle.putInt("ssl",ssl);
        bundle.putString("sender",sender);
        bundle.putString("receiver1",receiver1);
        bundle.putString("receiver2",receiver2);
        bundle.putString("receiver3",receiver3);
        bundle.putString("receiver4",receiver4);
        EventBus.getDefault().post(bundle);
        Log.d("IPCam", "------CallBack_MailParams-------"+ssl);
    }

    /** 获取到的日期时间参数 */
    public void CallBack_DatetimeParams(String did, int now, int tz, int ntp_enable,
                                        int timeMode, String ntp_svr, String dst_mode){
        // now, tz, ntp_enable and timeMode are ints forwarded unchanged, with no time conversion
        // here. Subscribers get the same raw values that the cameraSysTime log line prints.
        Bundle bundle = new Bundle();
        bundle.putString(CALLBACKTYPE,CallBackType.CALL_BACK_TYPE_PARAM_DATETIME);
        bundle.putString("did",did);
        bundle.putInt("now",now);
        bundle.putInt("tz",tz);
        bundle.putInt("ntp_enable",ntp_enable);
        bundle.putInt("timeMode",timeMode);
        bundle.putString("ntp_svr",ntp_svr);
        bundle.putString("dst_mode",dst_mode);
        Log.d("cameraSysTime","did: " + did + ", now = " + now + ", tz = " + tz + ", ntp_enable = " + ntp_enable + ", timeMode = " + timeMode + ", ntp_svr = " + ntp_svr + ", dst_mode = " + dst_mode );
        EventBus.getDefault().post(bundle);
    }

    /** 对讲通道准备好回调 */
    public void CallBack_TalkReady(String did, int param){
        // Only did and the type are posted; the param argument is dropped, so subscribers cannot
        // see it.
        Bundle bundle = new Bundle();
        bundle.putString(CALLBACKTYPE,CallBackType.CALL_BACK_TYPE_TALK_READY);
        bundle.putString("did",did);
        EventBus.getDefault().post(bundle);
    }

    /** 播放实时视频流回调 */
    public void CallBack_playLiveStreamReady(String did, int msgtype, int param){
        // msgtype goes under type and param under state. The log line runs only after the post has
        // returned.
        Bundle bundle = new Bundle();
        bundle.putString(CALLBACKTYPE,CallBackType.CALL_BACK_TYPE_PLAY_LIVE_STREAM);
        bundle.putInt("type",msgtype);
        bundle.putString("did",did);
        bundle.putInt("state",param);
        EventBus.getDefault().post(bundle);
        Log.d("IPCam", "--------CallBack_playLiveStream-----");
    }

    /** 查询到的录像文件 */
    public void CallBack_RecordFileSearchResult(String did, String filename, int nFileSize,
                                                int fileDayStartTime, int fileDayEndTime, int fileTotalTime,
                                                int fileCount, int fileTotalCount){
        // Each call carries one filename, so a search that finds many files arrives as a series of
        // bundles that subscribers must collect. fileCount and fileTotalCount are forwarded as
        // given for them to compare.
        Bundle bundle = new Bundle();
        bundle.putString(CALLBACKTYPE,CallBackType.CALL_BACK_TYPE_FILE_LIST);
        bundle.putString("did",did);
        bundle.putString("filename",filename);
        bundle.putInt("nFileSize",nFileSize);
        bundle.putInt("fileDayStartTime",fileDayStartTime);
        bundle.putInt("fileDayEndTime",fileDayEndTime);
        bundle.putInt("fileTotalTime",fileTotalTime);
        bundle.putInt("fileCount",fileCount);
        bundle.putInt("fileTotalCount",fileTotalCount);
        EventBus.getDefault().post(bundle);
    }

    /** 获取到的警报参数*/
    public void CallBack_AlarmParams(String did, int motion_armed, int motion_sensitivity,
                                     int input_armed, int ioin_level, int iolinkage, int ioout_level,
                                     int alarmpresetsit, int mail, int snapshot, int record,int uploadInterval,
                                     int scheduleEnable,
                                     int scheduleSun0, int scheduleSun1,
                                     int scheduleSun2, int scheduleMon0, int scheduleMon1,
                                     int scheduleMon2, int scheduleTue0, int scheduleTue1,
                                     int scheduleTue2, int scheduleWed0, int scheduleWed1,
                                     int scheduleWed2, int scheduleThu0, int scheduleThu1,
                                     int scheduleThu2, int scheduleFri0, int scheduleFri1,
                                     int scheduleFri2, int scheduleSat0, int scheduleSat1,
                                     int scheduleSat2){
        // The argument names are camelCase but the keys are snake case: uploadInterval becomes
        // upload_interval, scheduleEnable becomes schedule_enable, and scheduleMon2 becomes
        // schedule_mon_2. The 21 schedule values are three per day for seven days, Sunday first.
        Log.d("IPCam", "-----motion_armed=-----"+motion_armed);
        Bundle bundle = new Bundle();
        bundle.putString(CALLBACKTYPE,CallBackType.CALL_BACK_TYPE_PARAM_ALERT);
        bundle.putString("did",did);
        bundle.putInt("motion_armed",motion_armed);
        bundle.putInt("motion_sensitivity",motion_sensitivity);
        bundle.putInt("input_armed",input_armed);
        bundle.putInt("ioin_level",ioin_level);
        bundle.putInt("iolinkage",iolinkage);
        bundle.putInt("ioout_level",ioout_level);
        bundle.putInt("alarmpresetsit",alarmpresetsit);
        bundle.putInt("mail",mail);
        bundle.putInt("snapshot",snapshot);
        bundle.putInt("record",record);
        bundle.putInt("upload_interval",uploadInterval);
        bundle.putInt("schedule_enable",scheduleEnable);
        bundle.putInt("schedule_sun_0",scheduleSun0);
        bundle.putInt("schedule_sun_1",scheduleSun1);
        bundle.putInt("schedule_sun_2",scheduleSun2);
        bundle.putInt("schedule_mon_0",scheduleMon0);
        bundle.putInt("schedule_mon_1",scheduleMon1);
        bundle.putInt("schedule_mon_2",scheduleMon2);
        bundle.putInt("schedule_tue_0",scheduleTue0);
        bundle.putInt("schedule_tue_1",scheduleTue1);
        bundle.putInt("schedule_tue_2",scheduleTue2);
        bundle.putInt("schedule_wed_0",scheduleWed0);
        bundle.putInt("schedule_wed_1",scheduleWed1);
        bundle.putInt("schedule_wed_2",scheduleWed2);
        bundle.putInt("schedule_thu_0",scheduleThu0);
        bundle.putInt("schedule_thu_1",scheduleThu1);
        bundle.putInt("schedule_thu_2",scheduleThu2);
        bundle.putInt("schedule_fri_0",scheduleFri0);
        bundle.putInt("schedule_fri_1",scheduleFri1);
        bundle.putInt("schedule_fri_2",scheduleFri2);
        bundle.putInt("schedule_sat_0",scheduleSat0);
        bundle.putInt("schedule_sat_1",scheduleSat1);
        bundle.putInt("schedule_sat_2",scheduleSat2);
        EventBus.getDefault().post(bundle);
    }

    public void CallBack_AlarmParamsEX(String did, int mdSensitive,int mdInterval,int mdEmailSnap,int mdFtpSnap,int mdFtpRec,
                                     int ioEnable,int ioInterval,int ioEmailSnap,int ioFtpSnap,int ioFtpRec){
        // Keys keep the argument names. The md and io values form two groups of five with matching
        // Interval, EmailSnap, FtpSnap and FtpRec fields, except that the io group starts with
        // ioEnable where the md group starts with mdSensitive.
        Bundle bundle = new Bundle();
        bundle.putString(CALLBACKTYPE,CallBackType.CALL_BACK_TYPE_PARAM_ALERT_EX);
        bundle.putString("did",did);
        bundle.putInt("mdSensitive",mdSensitive);
        bundle.putInt("mdInterval",mdInterval);
        bundle.putInt("mdEmailSnap",mdEmailSnap);
        bundle.putInt("mdFtpSnap",mdFtpSnap);
        bundle.putInt("mdFtpRec",mdFtpRec);
        bundle.putInt("ioEnable",ioEnable);
        bundle.putInt("ioInterval",ioInterval);
        bundle.putInt("ioEmailSnap",ioEmailSnap);
        bundle.putInt("ioFtpSnap",ioFtpSnap);
        bundle.putInt("ioFtpRec",ioFtpRec);
        EventBus.getDefault().post(bundle);
    }

    /** 告警录像文件 */
    public void CallBack_Alarm(String did, String picName, int alarmType){
        Bundle bundle = new Bundle();
        bundle.putString(CALLBACKTYPE,CallBackType.CALL_BACK_TYPE_VIDEO_ALERT);
        bundle.putString("did",did);
        bundle.putInt("alarmType",alarmType);
        // Strips this directory prefix from picName so subscribers get a shorter name; the literal
        // string NULL is left as it is. The prefix is 15 characters long, so /bin/vs/sd/rec/a.h264
        // becomes a.h264, while a name without the prefix passes unchanged. picName must not be
        // null, because equals is called on it.
        String TF_Path = "/bin/vs/sd/rec/";
        if(!picName.equals("NULL")){
            if(picName.contains(TF_Path)){
                picName = picName.substring(TF_Path.length());
            }
        }
        bundle.putString("picName",picName);
        EventBus.getDefault().post(bundle);
    }

    public void CallBack_GetCacheSnapFile(String did,
                                          String szFileName,
                                          int nFileSize,
                                          int fileStartTime,
                                          int fileTotalCount){
        // Logs all arguments under the GetCacheSnapFile tag, then posts them with keys equal to
        // their argument names.
        Log.d("GetCacheSnapFile", "did: " + did + ", szFileName = " + szFileName + ", nFileSize = " + nFileSize + ", fileStartTime = " + fileStartTime + ", fileTotalCount = " + fileTotalCount);
        Bundle bundle = new Bundle();
        bundle.putString(CALLBACKTYPE,CallBackType.CALL_BACK_TYPE_CACHE_SNAP_FILE);
        bundle.putString("did",did);
        bundle.putString("szFileName",szFileName);
        bundle.putInt("nFileSize",nFileSize);
        bundle.putInt("fileStartTime",fileStartTime);
        bundle.putInt("fileTotalCount",fileTotalCount);
        EventBus.getDefault().post(bundle);
    }

    public void CallBack_RecordSchParams(String did, int record_cover_enable, int record_timer,
                                        int record_size, int record_time_enable, int record_schedule_sun_0, int record_schedule_sun_1,
                                         int record_schedule_sun_2, int record_schedule_mon_0, int record_schedule_mon_1,
                                         int record_schedule_mon_2, int record_schedule_tue_0, int record_schedule_tue_1,
                                         int record_schedule_tue_2, int record_schedule_wed_0, int record_schedule_wed_1,
                                         int record_schedule_wed_2, int record_schedule_thu_0, int record_schedule_thu_1,
                                         int record_schedule_thu_2, int record_schedule_fri_0, int record_schedule_fri_1,
                                         int record_schedule_fri_2, int record_schedule_sat_0, int record_schedule_sat_1,
                                         int record_schedule_sat_2, int record_sd_status, int sdtotal, int sdfree){

        // Keys equal the argument names, so unlike CallBack_AlarmParams the schedule keys keep the
        // record_ prefix, for example record_schedule_mon_0. record_sd_status, sdtotal and sdfree
        // go in the same event as the schedule, and CALLBACKTYPE is set last, just before post.
        Bundle bundle = new Bundle();
        bundle.putString("did",did);
        bundle.putInt("record_cover_enable",record_cover_enable);
        bundle.putInt("record_timer",record_timer);
        bundle.putInt("record_time_enable",record_time_enable);
        bundle.putInt("record_size",record_size);
        bundle.putInt("record_schedule_sun_0",record_schedule_sun_0);
        bundle.putInt("record_schedule_sun_1",record_schedule_sun_1);
        bundle.putInt("record_schedule_sun_2",record_schedule_sun_2);
        bundle.putInt("record_schedule_mon_0",record_schedule_mon_0);
        bundle.putInt("record_schedule_mon_1",record_schedule_mon_1);
        bundle.putInt("record_schedule_mon_2",record_schedule_mon_2);
        bundle.putInt("record_schedule_tue_0",record_schedule_tue_0);
        bundle.putInt("record_schedule_tue_1",record_schedule_tue_1);
        bundle.putInt("record_schedule_tue_2",record_schedule_tue_2);
        bundle.putInt("record_schedule_wed_0",record_schedule_wed_0);
        bundle.putInt("record_schedule_wed_1",record_schedule_wed_1);
        bundle.putInt("record_schedule_wed_2",record_schedule_wed_2);
        bundle.putInt("record_schedule_thu_0",record_schedule_thu_0);
        bundle.putInt("record_schedule_thu_1",record_schedule_thu_1);
        bundle.putInt("record_schedule_thu_2",record_schedule_thu_2);
        bundle.putInt("record_schedule_fri_0",record_schedule_fri_0);
        bundle.putInt("record_schedule_fri_1",record_schedule_fri_1);
        bundle.putInt("record_schedule_fri_2",record_schedule_fri_2);
        bundle.putInt("record_schedule_sat_0",record_schedule_sat_0);
        bundle.putInt("record_schedule_sat_1",record_schedule_sat_1);
        bundle.putInt("record_schedule_sat_2",record_schedule_sat_2);

        bundle.putInt("record_sd_status",record_sd_status);
        bundle.putInt("sdtotal",sdtotal);
        bundle.putInt("sdfree",sdfree);
        bundle.putString(CALLBACKTYPE,CallBackType.CALL_BACK_TYPE_RECORD_SCH);

        EventBus.getDefault().post(bundle);
    }

    public void CallBack_RecordParamsEX(String did, int sdRecMode, int fullRecTime,
                                        int alarmRecTime, int timelapseRecEnable, int timelapseRecTime, int audioRecEnable){
        // Six recording values plus did, each under a key equal to its argument name.
        Bundle bundle = new Bundle();
        bundle.putString("did",did);
        bundle.putInt("sdRecMode",sdRecMode);
        bundle.putInt("fullRecTime",fullRecTime);
        bundle.putInt("alarmRecTime",alarmRecTime);
        bundle.putInt("timelapseRecEnable",timelapseRecEnable);
        bundle.putInt("timelapseRecTime",timelapseRecTime);
        bundle.putInt("audioRecEnable",audioRecEnable);
        bundle.putString(CALLBACKTYPE,CallBackType.CALL_BACK_TYPE_RECORD_EX);
        EventBus.getDefault().post(bundle);
    }

    public void CallBack_WifiScanResult(String did, String ssid, String mac, int security,
                                        int dbm0, int dbm1, int mode,
                                        int channel, int bEnd){
        // Each call reports one scanned network. bEnd is forwarded untouched; this class does not
        // read it.
        Bundle bundle = new Bundle();
        bundle.putString("did",did);
        bundle.putString("ssid",ssid);
        bundle.putString("mac",mac);
        bundle.putInt("security",security);
        bundle.putInt("dbm0",dbm0);
        bundle.putInt("dbm1",dbm1);
        bundle.putInt("mode",mode);
        bundle.putInt("channel",channel);
        bundle.putInt("bEnd",bEnd);
        bundle.putString(CALLBACKTYPE,CallBackType.CALL_BACK_TYPE_WIFI_SCAN);
        EventBus.getDefault().post(bundle);
    }

    public void CallBack_PTZParams(String did, int led_mode, int ptz_center_onstart,
                                   int ptz_run_times, int ptz_patrol_rate, int ptz_patrol_up_rate, int ptz_patrol_down_rate,
                                   int ptz_patrol_left_rate, int ptz_patrol_right_rate, int disable_preset, int ptz_preset){
        // Ten PTZ-related ints plus did, each under a key equal to its argument name.
        Bundle bundle = new Bundle();
        bundle.putString("did",did);
        bundle.putInt("led_mode",led_mode);
        bundle.putInt("ptz_center_onstart",ptz_center_onstart);
        bundle.putInt("ptz_run_times",ptz_run_times);
        bundle.putInt("ptz_patrol_rate",ptz_patrol_rate);
        bundle.putInt("ptz_patrol_up_rate",ptz_patrol_up_rate);
        bundle.putInt("ptz_patrol_down_rate",ptz_patrol_down_rate);
        bundle.putInt("ptz_patrol_left_rate",ptz_patrol_left_rate);
        bundle.putInt("ptz_patrol_right_rate",ptz_patrol_right_rate);
        bundle.putInt("disable_preset",disable_preset);
        bundle.putInt("ptz_preset",ptz_preset);
        bundle.putString(CALLBACKTYPE,CallBackType.CALL_BACK_TYPE_PARAM_PTZ);
        EventBus.getDefault().post(bundle);
    }

    public void CallBack_P2PApabilityParams(String did, String jsonData){
        // The capability data stays a raw JSON string under the key apability. It is not parsed
        // here, so malformed JSON reaches subscribers unchanged, and it is also logged in full.
        Bundle bundle = new Bundle();
        bundle.putString("did",did);
        bundle.putString("apability",jsonData);
        Log.d("IPCam","jsonData="+jsonData);
        bundle.putString(CALLBACKTYPE,CallBackType.CALL_BACK_TYPE_PARAM_APABILITY);
        EventBus.getDefault().post(bundle);
    }

    public void CallBack_GetIrcut(int delayEnable, int ircutDelayTime,
                                   int autoEnable, int autoMode, int startTime, int endTime){
        // This event has no did key, unlike most events here, so a subscriber that filters on did
        // reads null and must not drop the event for that reason alone.
        Bundle bundle = new Bundle();
        bundle.putInt("delayEnable",delayEnable);
        bundle.putInt("ircutDelayTime",ircutDelayTime);
        bundle.putInt("autoEnable",autoEnable);
        bundle.putInt("autoMode",autoMode);
        bundle.putInt("startTime",startTime);
        bundle.putInt("endTime",endTime);
        bundle.putString(CALLBACKTYPE,CallBackType.CALL_BACK_TYPE_IRCUT);
        EventBus.getDefault().post(bundle);
    }

    /**
     * Single listener slot for audio frames. It is null until setOnAudioStream is called, and it
     * holds only one listener at a time.
     */
    private OnAudioStream onAudioStream;
    public void CallBack_AudioStream(final String did, final byte[] pcm, final int len){
        // With no listener set, the frame is dropped and nothing is logged. The log shows the
        // array reference, not the samples, because a byte[] concatenated into a String prints its
        // type and identity hash.
        if(null != onAudioStream){
            onAudioStream.AudioStreamBack(did,pcm,len);
            Log.d("audio", "CallBack_AudioStream: did = " + did + ", pcm = " + pcm + ", len = " + len);
        }
    }

    /**
     * Called synchronously from CallBack_AudioStream on the thread that invoked it, with did, pcm
     * and len passed straight through.
     */
    public interface OnAudioStream{
        void AudioStreamBack(String did, byte[] pcm, int len);
    }

    /**
     * Replaces any earlier listener; passing null stops delivery.
     */
    public void setOnAudioStream(OnAudioStream onAudioStream){
        this.onAudioStream = onAudioStream;
    }

    /** 实时抓拍的图片流*/
    public void CallBack_PictureStream(final String did,final String picName,final byte[] picData,final int picLen,final int picType){
        // Saves the picture to PHONE_SNAPSHOT_PATH + did + "_" + picName, with every slash turned
        // into a dash by formatUrl. For example, did X and picName rec/a.jpg end the path with
        // X_rec-a.jpg. The event is posted from inside ioFinsh, so it goes out only if BitmapUtils
        // calls the listener, and on whatever thread that call uses.
        BitmapUtils.IOBitmap(ContentCommon.PHONE_SNAPSHOT_PATH + did + "_" + formatUrl(picName),
                picData, picLen, new BitmapUtils.IoListener() {
                    @Override
                    public void ioFinsh(String path) {
                        // The bundle carries the original picName, not path. A subscriber wanting
                        // the saved file must rebuild its name with the same did, underscore and
                        // slash-to-dash rule.
                        Bundle bundle = new Bundle();
                        bundle.putString("did",did);
                        bundle.putString("filename",picName);
                        bundle.putString(CALLBACKTYPE, CallBackType.CALL_BACK_TYPE_ALARM_PICTURE);
                        EventBus.getDefault().post(bundle);
                    }
                });
    }

    public void CallBack_DownLoadFile(String did, final String filename, final int state, final int type, final int fileSize){
        // state, type and fileSize pass through with their argument names as keys.
        Bundle bundle = new Bundle();
        bundle.putString("did",did);
        bundle.putString("filename",filename);
        bundle.putInt("state",state);
        bundle.putInt("type",type);
        bundle.putInt("fileSize",fileSize);
        bundle.putString(CALLBACKTYPE, CallBackType.CALL_BACK_TYPE_DOWNLOAD_FILE_STATE);
        EventBus.getDefault().post(bundle);
    }

    public void CallBack_NetworkParams(String did, String ipaddr, String netmask, String gateway,
                                       String dns1, String dns2, int dhcp, int port, int rtspport){
        // IP settings, dhcp, port and rtspport are forwarded under keys equal to their argument
        // names.
        Bundle bundle = new Bundle();
        bundle.putString("did",did);
        bundle.putString("ipaddr",ipaddr);
        bundle.putString("netmask",netmask);
        bundle.putString("gateway",gateway);
        bundle.putString("dns1",dns1);
        bundle.putString("dns2",dns2);
        bundle.putInt("dhcp",dhcp);
        bundle.putInt("port",port);
        bundle.putInt("rtspport",rtspport);

        bundle.putString(CALLBACKTYPE,CallBackType.CALL_BACK_TYPE_ALARM_NETWORK);
        EventBus.getDefault().post(bundle);
    }

    public void CallBack_GetRecordMode(String did, int motionRecEnable, int timeRecEnable){
        // Two enable flags forwarded as ints, with keys equal to the argument names.
        Bundle bundle = new Bundle();
        bundle.putString("did",did);
        bundle.putInt("motionRecEnable",motionRecEnable);
        bundle.putInt("timeRecEnable",timeRecEnable);
        bundle.putString(CALLBACKTYPE, CallBackType.CALL_BACK_TYPE_RECORD_MODE);
        EventBus.getDefault().post(bundle);
    }

    public void CallBack_GetVoiceEnable(final String did, final int voiceEnable){
        // Its type value is upper case, CALL_BACK_TYPE_VOICE_ENABLE, unlike the lower-case values
        // beside it, so subscribers must compare it exactly.
        Bundle bundle = new Bundle();
        bundle.putString("did",did);
        bundle.putInt("voiceEnable",voiceEnable);
        bundle.putString(CALLBACKTYPE, CallBackType.CALL_BACK_TYPE_VOICE_ENABLE);
        EventBus.getDefault().post(bundle);
    }

    public void CallBack_GetRecordCalendar(String did, int calendar){
        // calendar is a single int forwarded unchanged; any decoding of it is left to subscribers.
        Bundle bundle = new Bundle();
        bundle.putString("did",did);
        bundle.putInt("calendar",calendar);
        bundle.putString(CALLBACKTYPE, CallBackType.CALL_BACK_TYPE_RECORD_CALENDAR);
        EventBus.getDefault().post(bundle);
    }

    /** 设置结果等通知，msg 为底层的通知类型码 */
    public void CallBack_Notify(String did, int msg, String data){
        // Maps the code msg to a type and, for most codes, parses data as a decimal int. For
        // example, msg 11 with data "0" posts CALL_BACK_TYPE_SET_WIFI with status 0. If data is
        // null or not a decimal integer, Integer.valueOf throws NumberFormatException before post,
        // so no event goes out for that call.
        Log.e("test","-----onNotify-----"+data+"    type="+msg+"    data="+data);
        Bundle bundle = new Bundle();
        bundle.putString("did",did);
        // Cases are listed out of numeric order, with 7 and 28 after 19. A switch matches by
        // value, so this order does not change which case runs.
        switch (msg){
            case 10:
                bundle.putString(CALLBACKTYPE, RTNativeCallBack.CALL_BACK_TYPE_SET_USER);
                bundle.putInt("status",Integer.valueOf(data));
                break;
            case 11:
                bundle.putString(CALLBACKTYPE, RTNativeCallBack.CALL_BACK_TYPE_SET_WIFI);
                bundle.putInt("status",Integer.valueOf(data));
                break;
            case 12:
                bundle.putString(CALLBACKTYPE, RTNativeCallBack.CALL_BACK_TYPE_SET_DATETIME);
                bundle.putInt("status",Integer.valueOf(data));
                break;


            case 16:
                bundle.putString(CALLBACKTYPE, RTNativeCallBack.CALL_BACK_TYPE_SET_MAIL);
                bundle.putInt("status",Integer.valueOf(data));
                break;
            case 17:
                bundle.putString(CALLBACKTYPE, RTNativeCallBack.CALL_BACK_TYPE_SET_FTP);
                bundle.putInt("status",Integer.valueOf(data));
                break;
            case 18:
                bundle.putString(CALLBACKTYPE, RTNativeCallBack.CALL_BACK_TYPE_SET_ALARM);
                bundle.putInt("status",Integer.valueOf(data));
                break;
            case 19:
                bundle.putString(CALLBACKTYPE, RTNativeCallBack.CALL_BACK_TYPE_SET_PTZ);
                bundle.putInt("status",Integer.valueOf(data));
                break;


            case 7:
                bundle.putString(CALLBACKTYPE, RTNativeCallBack.CALL_BACK_TYPE_SET_NETWORK);
                bundle.putInt("status",Integer.valueOf(data));
                break;

            case 73:
                bundle.putString(CALLBACKTYPE, RTNativeCallBack.CALL_BACK_TYPE_SET_FORMAT_SD);
                bundle.putInt("status",Integer.valueOf(data));
                break;

            case 84:
                bundle.putString(CALLBACKTYPE, RTNativeCallBack.CALL_BACK_TYPE_UNMOUNT_SD);
                bundle.putInt("status",Integer.valueOf(data));
                break;

            case 86:
                bundle.putString(CALLBACKTYPE, RTNativeCallBack.CALL_BACK_TYPE_SET_ALARM_EX);
                bundle.putInt("status",Integer.valueOf(data));
                break;

            case 28:
                bundle.putString(CALLBACKTYPE, RTNativeCallBack.CALL_BACK_TYPE_SET_RECORD_SCH);
                bundle.putInt("status",Integer.valueOf(data));
                break;

            case 88:
                bundle.putString(CALLBACKTYPE, RTNativeCallBack.CALL_BACK_TYPE_SET_REC_EX);
                bundle.putInt("status",Integer.valueOf(data));
                break;

            // The resolution code puts its parsed value under resolution instead of status.
            case JNI_NOTIFY_resolution:
                bundle.putString(CALLBACKTYPE, RTNativeCallBack.CALL_BACK_TYPE_RESOLUTION);
                bundle.putInt("resolution",Integer.valueOf(data));
                break;

            // Show-live carries no number, so data is not parsed here and may hold anything,
            // including null.
            case JNI_NOTIFY_video_show:
                bundle.putString(CALLBACKTYPE, RTNativeCallBack.CALL_BACK_TYPE_START_SHOWLIVE);
                break;

            // An unknown code still posts a bundle, but it holds only did and no CALLBACKTYPE.
            default:
                break;
        }

        EventBus.getDefault().post(bundle);
    }

    /**
     * Posts type and data with neither did nor CALLBACKTYPE. Subscribers can recognise these
     * bundles only by the missing CALLBACKTYPE together with the type and data keys.
     */
    public void CallBack_VideoInfo(final int type, final int data){
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putInt("data",data);
        EventBus.getDefault().post(bundle);
    }

    /**
     * Single video-frame listener, handled like onAudioStream: while it is null, frames are
     * dropped, and setOnVideoStream replaces it.
     */
    private OnVideoStream onVideoStream;
    public void CallBack_VideoStream(final String did,final String fileName,final byte[] frame,final int nWidth,final int nHeight){

        // Each frame goes to the listener synchronously on the calling thread, and the listener
        // receives the same frame array reference that was passed in.
        if(null != onVideoStream){
            onVideoStream.VideoStreamBack(did,fileName,frame,nWidth,nHeight);
        }
    }

    public interface OnVideoStream{
        void VideoStreamBack(String did, String fileName, byte[] frame, int nWidth, int nHeight);
    }
    /**
     * Replaces any earlier video listener; null stops delivery.
     */
    public void setOnVideoStream(OnVideoStream onVideoStream){
        this.onVideoStream = onVideoStream;
    }

    /**
     * Turns every slash into a dash so a path-like name becomes one file name; for example,
     * a/b/c.jpg becomes a-b-c.jpg. A null url throws NullPointerException.
     */
    private static String formatUrl(String url) {
        return  url.replace("/","-");
    }
}
