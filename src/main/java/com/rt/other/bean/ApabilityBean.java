/*
 * Holds a device's capability flags, parsed from a JSON string, and carries them between Android
 * components as a Parcelable. The String constructor reads the optional top-level values first and
 * then the required isshowall. When isshowall equals 1, parsing stops and every flag keeps
 * DEFAULT_VALUE. Otherwise four optional nested groups (basefunc, baseparam, videoAttr, extfunc)
 * overwrite only the flags whose keys they contain. The Parcel constructor rebuilds an instance
 * from the exact field order that writeToParcel produces, so the two must change together.
 */
package com.rt.other.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class ApabilityBean implements Parcelable {
    String p2pDevVersion = ""; // p2p:设备模块版本号
    /**
     * Raw JSON given to the String constructor. It is final and assigned before parsing starts, so
     * it is kept even when parsing fails, and it travels through the Parcel unchanged.
     */
    final String apabilityJsonString;
    /**
     * Defaults to 1 and is overwritten only when the top-level "audioformat" key exists. It is
     * read before isshowall, so it keeps its parsed value even when the early return skips the
     * groups.
     */
    int  audioFormat = 1;
    /**
     * Never read from JSON. Only setOldVersions or the Parcel changes it, and the Parcel carries
     * it as a single byte.
     */
    boolean isOldVersions = false;
    /**
     * Starting value of every capability flag, so a flag whose key is absent from the JSON reads
     * as supported.
     */
    static final  int DEFAULT_VALUE = 1;
    int    isshowall = DEFAULT_VALUE; //是否显示全部能力集，为1时不再解析其余能力项
    //基础功能
    int    realtimevideo =DEFAULT_VALUE; // rtsp 实时视频  0空  1支持
    int    voicespeak=DEFAULT_VALUE; // 	人--〉机（语音对讲） 0空  1支持
    int    voicelisten=DEFAULT_VALUE; // 	机--〉人（收听） 0空  1支持
    int    remoteplayback=DEFAULT_VALUE; // 远程回放 0空  1支持
    int    ptzControl=DEFAULT_VALUE; // 	视频头控制 0空  1支持
    int    Parameters=DEFAULT_VALUE; // 	参数设置 0空  1支持

    // 基础参数
    int    networkparam=DEFAULT_VALUE; // 	网络参数 0空  1支持
    int    ftpparam=DEFAULT_VALUE; // 	ftp参数 0空  1支持
    int    emailparam=DEFAULT_VALUE; // 	邮箱参数 0空  1支持
    int    userparam=DEFAULT_VALUE; // 	用户参数 0空  1支持
    int    alarmparam=DEFAULT_VALUE; // 	告警参数 0空  1支持
    int   timeparam=DEFAULT_VALUE; // 	时间参数 0空  1支持
    int   tfparam=DEFAULT_VALUE; // 	存储参数 0空  1支持
    int   wifiparam=DEFAULT_VALUE; // 	无线参数 0空  1支持

    //视频参数
    int    colorattr=DEFAULT_VALUE; // 	彩色属性 0空  1支持
    int   powerattr=DEFAULT_VALUE; // 	电力属性 0空  1支持
    int   zoomattr=DEFAULT_VALUE; // 	放大倍数 0空  1支持
    int   focusattr=DEFAULT_VALUE; // 	聚焦属性 0空  1支持
    int   streamattr=DEFAULT_VALUE; // 	视频流属性 0空  1支持
    int   flipmirror=DEFAULT_VALUE; // 	翻转镜像 0空  1支持

    //扩展功能
    int   reboot=DEFAULT_VALUE; // 	重启 0空  1支持
    int   factory=DEFAULT_VALUE; // 	恢复出厂设置 0空  1支持
    int   format=DEFAULT_VALUE; // 	格式化内存卡 0空  1支持
    int   alarmpicture=DEFAULT_VALUE; // 	报警拍照 0空  1支持
    int   alarmvideo=DEFAULT_VALUE; // 	报警录像 0空  1支持
    int   timemode=DEFAULT_VALUE; // 	同步时钟 0空  1支持
    int  unmounttf=DEFAULT_VALUE; // 	卸载内存卡 0空  1支持
    int  controlled=DEFAULT_VALUE; // 	控制设备的指示灯 0空  1支持
    int  controlircut=DEFAULT_VALUE; // 	控制夜视灯泡 0空  1支持
    public int getIsshowall() {
        return isshowall;
    }

    public void setIsshowall(int isshowall) {
        this.isshowall = isshowall;
    }


    public String getApabilityJsonString() {
        return apabilityJsonString;
    }

    public boolean isOldVersions() {
        return isOldVersions;
    }

    public void setOldVersions(boolean oldVersions) {
        isOldVersions = oldVersions;
    }

    public String getP2pDevVersion() {
        return p2pDevVersion;
    }

    public void setP2pDevVersion(String p2pDevVersion) {
        this.p2pDevVersion = p2pDevVersion;
    }

    public int getUnmounttf() {
        return unmounttf;
    }

    public void setUnmounttf(int unmounttf) {
        this.unmounttf = unmounttf;
    }

    public int getControlled() {
        return controlled;
    }

    public void setControlled(int controlled) {
        this.controlled = controlled;
    }

    public int getControlircut() {
        return controlircut;
    }

    public void setControlircut(int controlircut) {
        this.controlircut = controlircut;
    }

    public int getAlarmpicture() {
        return alarmpicture;
    }

    public void setAlarmpicture(int alarmpicture) {
        this.alarmpicture = alarmpicture;
    }

    public int getAlarmvideo() {
        return alarmvideo;
    }

    public void setAlarmvideo(int alarmvideo) {
        this.alarmvideo = alarmvideo;
    }

    public int getTimemode() {
        return timemode;
    }

    public void setTimemode(int timemode) {
        this.timemode = timemode;
    }

    public int getRealtimevideo() {
        return realtimevideo;
    }

    public void setRealtimevideo(int realtimevideo) {
        this.realtimevideo = realtimevideo;
    }

    public int getVoicespeak() {
        return voicespeak;
    }

    public void setVoicespeak(int voicespeak) {
        this.voicespeak = voicespeak;
    }

    public int getVoicelisten() {
        return voicelisten;
    }

    public void setVoicelisten(int voicelisten) {
        this.voicelisten = voicelisten;
    }

    public int getRemoteplayback() {
        return remoteplayback;
    }

    public void setRemoteplayback(int remoteplayback) {
        this.remoteplayback = remoteplayback;
    }

    public int getPtzControl() {
        return ptzControl;
    }

    public void setPtzControl(int ptzControl) {
        this.ptzControl = ptzControl;
    }

    public int getParameters() {
        return Parameters;
    }

    public void setParameters(int parameters) {
        Parameters = parameters;
    }

    public int getNetworkparam() {
        return networkparam;
    }

    public void setNetworkparam(int networkparam) {
        this.networkparam = networkparam;
    }

    public int getFtpparam() {
        return ftpparam;
    }

    public void setFtpparam(int ftpparam) {
        this.ftpparam = ftpparam;
    }

    public int getEmailparam() {
        return emailparam;
    }

    public void setEmailparam(int emailparam) {
        this.emailparam = emailparam;
    }

    public int getUserparam() {
        return userparam;
    }

    public void setUserparam(int userparam) {
        this.userparam = userparam;
    }

    public int getAlarmparam() {
        return alarmparam;
    }

    public void setAlarmparam(int alarmparam) {
        this.alarmparam = alarmparam;
    }

    public int getTimeparam() {
        return timeparam;
    }

    public void setTimeparam(int timeparam) {
        this.timeparam = timeparam;
    }

    public int getTfparam() {
        return tfparam;
    }

    public void setTfparam(int tfparam) {
        this.tfparam = tfparam;
    }

    public int getWifiparam() {
        return wifiparam;
    }

    public void setWifiparam(int wifiparam) {
        this.wifiparam = wifiparam;
    }

    public int getColorattr() {
        return colorattr;
    }

    public void setColorattr(int colorattr) {
        this.colorattr = colorattr;
    }

    public int getPowerattr() {
        return powerattr;
    }

    public void setPowerattr(int powerattr) {
        this.powerattr = powerattr;
    }

    public int getZoomattr() {
        return zoomattr;
    }

    public void setZoomattr(int zoomattr) {
        this.zoomattr = zoomattr;
    }

    public int getFocusattr() {
        return focusattr;
    }

    public void setFocusattr(int focusattr) {
        this.focusattr = focusattr;
    }

    public int getStreamattr() {
        return streamattr;
    }

    public void setStreamattr(int streamattr) {
        this.streamattr = streamattr;
    }

    public int getFlipmirror() {
        return flipmirror;
    }

    public void setFlipmirror(int flipmirror) {
        this.flipmirror = flipmirror;
    }

    public int getReboot() {
        return reboot;
    }

    public void setReboot(int reboot) {
        this.reboot = reboot;
    }

    public int getFactory() {
        return factory;
    }

    public void setFactory(int factory) {
        this.factory = factory;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public int getAudioFormat() {
        return audioFormat;
    }

    public void setAudioFormat(int audioFormat) {
        this.audioFormat = audioFormat;
    }

    /**
     * Parses apabilityJsonString in one pass. Any JSONException is caught, so the constructor
     * never throws it, and fields parsed before the failure keep their new values while the rest
     * keep their defaults. Example: {"isshowall":0,"basefunc":{"ptzControl":0,"parameter":"x"}}
     * sets ptzControl to 0, then getInt on "x" throws, leaving Parameters and every later group at
     * 1.
     */
    public ApabilityBean(String apabilityJsonString) {
        this.apabilityJsonString = apabilityJsonString;
        try {
            JSONObject jsonObject = new JSONObject(apabilityJsonString);
            if(jsonObject.has("p2pDevVersion")){
                setP2pDevVersion(   jsonObject.getString("p2pDevVersion"));
            }
            if(jsonObject.has("audioformat")){
                setAudioFormat(   jsonObject.getInt("audioformat"));
            }
            // Unlike every other key, this one is read without a has() check. A JSON object
            // lacking isshowall therefore jumps straight to the catch block, and no group below is
            // parsed.
            int isshowall =   jsonObject.getInt("isshowall");
            setIsshowall(isshowall);
            // The early exit leaves every capability flag at DEFAULT_VALUE and ignores any groups
            // present: {"isshowall":1,"basefunc":{"ptzControl":0}} still yields ptzControl 1. Any
            // other value, including 0 or 2, falls through to the group parsing.
            if(isshowall==1) return;
            // Each group, and each key inside it, is optional. A missing group or key leaves the
            // matching flags at their current values rather than setting them to 0.
            if(jsonObject.has("basefunc")){
                // getJSONObject throws if the key holds a non-object value, which ends parsing for
                // this group and all later groups.
                JSONObject basefunc =   jsonObject.getJSONObject("basefunc");
                if(basefunc.has("realTimeVideo")){
                    setRealtimevideo(  basefunc.getInt("realTimeVideo"));
                }
                if(basefunc.has("voiceSpeak")){
                    setVoicespeak(  basefunc.getInt("voiceSpeak"));

                }
                if(basefunc.has("voiceListen")){
                    setVoicelisten(  basefunc.getInt("voiceListen"));

                }
                if(basefunc.has("remotePlayback")){
                    setRemoteplayback(  basefunc.getInt("remotePlayback"));

                }

                if(basefunc.has("ptzControl")){
                    setPtzControl( basefunc.getInt("ptzControl"));
                }

                // The JSON key is "parameter" while the field and setter use Parameters.
                if(basefunc.has("parameter")){
                    setParameters( basefunc.getInt("parameter"));
                }

            }
            if(jsonObject.has("baseparam")){
                JSONObject baseparam =   jsonObject.getJSONObject("baseparam");

                if(baseparam.has("networkParam")){
                    setNetworkparam(  baseparam.getInt("networkParam"));
                }
                if(baseparam.has("ftpParam")){
                    setFtpparam(  baseparam.getInt("ftpParam"));

                }
                if(baseparam.has("emailParam")){
                    setEmailparam(  baseparam.getInt("emailParam"));

                }
                if(baseparam.has("userParam")){
                    setUserparam(  baseparam.getInt("userParam"));

                }

                if(baseparam.has("alarmParam")){
                    setAlarmparam(  baseparam.getInt("alarmParam"));
                }

                if(baseparam.has("timeParam")){
                    setTimeparam(  baseparam.getInt("timeParam"));
                }
                if(baseparam.has("tfParam")){
                    setTfparam(  baseparam.getInt("tfParam"));
                }
                if(baseparam.has("wifiParam")){
                    setWifiparam(  baseparam.getInt("wifiParam"));
                }
            }
            // This group key is camelCase, while basefunc, baseparam and extfunc are all
            // lowercase.
            if(jsonObject.has("videoAttr")){
                JSONObject videoAttr =   jsonObject.getJSONObject("videoAttr");

                if(videoAttr.has("colorAttr")){
                    setColorattr(  videoAttr.getInt("colorAttr"));
                }
                if(videoAttr.has("powerAttr")){
                    setPowerattr(  videoAttr.getInt("powerAttr"));
                }
                if(videoAttr.has("zoomAttr")){
                    setZoomattr(  videoAttr.getInt("zoomAttr"));
                }

                if(videoAttr.has("focusAttr")){
                    setFocusattr(  videoAttr.getInt("focusAttr"));
                }

                if(videoAttr.has("streamAttr")){
                    setStreamattr(  videoAttr.getInt("streamAttr"));
                }
                if(videoAttr.has("flipMirror")){
                    setFlipmirror(  videoAttr.getInt("flipMirror"));
                }

            }

            // Keys in this group match the field names exactly, all lowercase, unlike the
            // camelCase keys inside the other three groups.
            if(jsonObject.has("extfunc")){
                JSONObject extfunc =   jsonObject.getJSONObject("extfunc");

                if(extfunc.has("reboot")){
                    setReboot(  extfunc.getInt("reboot"));
                }
                if(extfunc.has("factory")){
                    setFactory(  extfunc.getInt("factory"));
                }
                if(extfunc.has("format")){
                    setFormat(  extfunc.getInt("format"));
                }
                if(extfunc.has("alarmpicture")){
                    setAlarmpicture(  extfunc.getInt("alarmpicture"));
                }

                if(extfunc.has("alarmvideo")){
                    setAlarmvideo(  extfunc.getInt("alarmvideo"));
                }
                if(extfunc.has("timemode")){
                    setTimemode(  extfunc.getInt("timemode"));
                }
                if(extfunc.has("unmounttf")){
                    setUnmounttf(  extfunc.getInt("unmounttf"));
                }
                if(extfunc.has("controlled")){
                    setControlled(  extfunc.getInt("controlled"));
                }
                if(extfunc.has("controlircut")){
                    setControlircut(  extfunc.getInt("controlircut"));
                }
            }
        } catch (JSONException e) {
            // Only prints the stack trace. Callers receive a normally constructed object and
            // cannot tell that parsing stopped early, except by comparing flags with their
            // defaults.
            e.printStackTrace();
        }

    }

    @Override
    public String toString() {
        // Lists the parsed state, with the raw JSON at the end. unmounttf, controlled and
        // controlircut are not part of this text.
        return "ApabilityBean{" +
                "p2pDevVersion='" + p2pDevVersion + '\'' +
                ", audioFormat=" + audioFormat +
                ", isOldVersions=" + isOldVersions +
                ", isshowall=" + isshowall +
                ", realtimevideo=" + realtimevideo +
                ", voicespeak=" + voicespeak +
                ", voicelisten=" + voicelisten +
                ", remoteplayback=" + remoteplayback +
                ", ptzControl=" + ptzControl +
                ", Parameters=" + Parameters +
                ", networkparam=" + networkparam +
                ", ftpparam=" + ftpparam +
                ", emailparam=" + emailparam +
                ", userparam=" + userparam +
                ", alarmparam=" + alarmparam +
                ", timeparam=" + timeparam +
                ", tfparam=" + tfparam +
                ", wifiparam=" + wifiparam +
                ", colorattr=" + colorattr +
                ", powerattr=" + powerattr +
                ", zoomattr=" + zoomattr +
                ", focusattr=" + focusattr +
                ", streamattr=" + streamattr +
                ", flipmirror=" + flipmirror +
                ", reboot=" + reboot +
                ", factory=" + factory +
                ", format=" + format +
                ", alarmpicture=" + alarmpicture +
                ", alarmvideo=" + alarmvideo +
                ", timemode=" + timemode +
                ", apabilityJsonString='" + apabilityJsonString + '\'' +
                '}';
    }

    /**
     * Parcelable  protocol
     *
     */
    @Override
    public int describeContents() {
        // No file descriptors are written into the Parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. The Parcel constructor reads fields in this same
        // sequence, so adding, removing or reordering a field here needs the identical change
        // there, or every later value lands in the wrong field.
        dest.writeString(p2pDevVersion);
        dest.writeInt(this.audioFormat);
        // The boolean is packed as one byte: 1 for true, 0 for false.
        dest.writeByte((byte) (isOldVersions ? 1 : 0));

        dest.writeInt(this.isshowall);
        dest.writeInt(this.realtimevideo);
        dest.writeInt(this.voicespeak);
        dest.writeInt(this.voicelisten);
        dest.writeInt(this.remoteplayback);
        dest.writeInt(this.ptzControl);
        dest.writeInt(this.Parameters);
        dest.writeInt(this.networkparam);
        dest.writeInt(this.ftpparam);
        dest.writeInt(this.emailparam);
        dest.writeInt(this.userparam);
        dest.writeInt(this.alarmparam);
        dest.writeInt(this.timeparam);
        dest.writeInt(this.tfparam);
        dest.writeInt(this.wifiparam);
        dest.writeInt(this.colorattr);
        dest.writeInt(this.powerattr);
        dest.writeInt(this.zoomattr);
        dest.writeInt(this.focusattr);
        dest.writeInt(this.streamattr);
        dest.writeInt(this.flipmirror);
        dest.writeInt(this.reboot);
        dest.writeInt(this.factory);
        dest.writeInt(this.format);
        dest.writeInt(this.alarmpicture);
        dest.writeInt(this.alarmvideo);
        dest.writeInt(this.timemode);
        dest.writeInt(this.unmounttf);
        dest.writeInt(this.controlled);
        dest.writeInt(this.controlircut);
        // The raw JSON is written last. The receiving side does not re-parse it, because the flags
        // already travel as parsed ints.
        dest.writeString(this.apabilityJsonString);


    }
    /**
     * Restores an instance without touching JSON, so the parsing failure modes of the String
     * constructor do not recur after a Parcel round trip.
     */
    protected ApabilityBean(Parcel in) {
        this.p2pDevVersion = in.readString();
        this.audioFormat = in.readInt();
        // Any nonzero byte reads as true, which matches the 1 or 0 written by writeToParcel.
        this.isOldVersions = in.readByte()==0?false:true;
        this.isshowall = in.readInt();
        this.realtimevideo = in.readInt();
        this.voicespeak = in.readInt();
        this.voicelisten = in.readInt();
        this.remoteplayback = in.readInt();
        this.ptzControl = in.readInt();
        this.Parameters = in.readInt();
        this.networkparam = in.readInt();
        this.ftpparam = in.readInt();
        this.emailparam = in.readInt();
        this.userparam = in.readInt();
        this.alarmparam = in.readInt();
        this.timeparam = in.readInt();
        this.tfparam = in.readInt();
        this.wifiparam = in.readInt();
        this.colorattr = in.readInt();
        this.powerattr = in.readInt();
        this.zoomattr = in.readInt();
        this.focusattr = in.readInt();
        this.streamattr = in.readInt();
        this.flipmirror = in.readInt();
        this.reboot = in.readInt();
        this.factory = in.readInt();
        this.format = in.readInt();
        this.alarmpicture = in.readInt();
        this.alarmvideo = in.readInt();
        this.timemode = in.readInt();
        this.unmounttf = in.readInt();
        this.controlled = in.readInt();
        this.controlircut = in.readInt();
        // The final field is assigned last, after all the ints, mirroring its position in
        // writeToParcel.
        this.apabilityJsonString = in.readString();


    }

    /**
     * Android locates this public static field by the name CREATOR to rebuild instances from a
     * Parcel, including when the bean is nested inside CameraBean.
     */
    public static final Creator<ApabilityBean> CREATOR = new Creator<ApabilityBean>() {
        @Override
        public ApabilityBean createFromParcel(Parcel in) {
            return new ApabilityBean(in);
        }

        @Override
        public ApabilityBean[] newArray(int size) {
            // Returns an array of nulls of the requested length.
            return new ApabilityBean[size];
        }
    };
}
