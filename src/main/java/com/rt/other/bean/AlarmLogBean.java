/*
 * Holds one alarm log entry as a plain mutable record: camera identifier strings, message content
 * and creation time, an alarm type, a media kind, local picture and video paths, and flags for
 * read, download and picture-fetch state. It implements Serializable, so the whole object,
 * including the public position field, can be written and read back as one unit. No method checks
 * or converts values. Callers set and read each field through its accessor.
 */
package com.rt.other.bean;

import java.io.Serializable;

public class AlarmLogBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Allowed values for mediaType. The field's default of 0 equals MDEIA_TYPE_NONE, and
     * setMediaType stores any int without checking it against these constants.
     */
    public static final int MDEIA_TYPE_NONE = 0;
    public static final int MDEIA_TYPE_PIC = 1;
    public static final int MDEIA_TYPE_VIDEO = 2;

    private String camName;
    private String did;
    private String content;
    private String createtime;
    /**
     * picName and both local path fields start as empty strings, so reading them before any setter
     * returns "" rather than null. camName, did, content and createtime start as null.
     */
    private String picName = "";
    private int alarmType = 0;
    private boolean isOldVersion = false;
    /**
     * A new entry counts as read until setRead(false) is called.
     */
    private boolean isRead = true;
    private int mediaType = 0;//0：无图片  1：图片   2：录像
    /**
     * position is public and also has a getter and setter, so direct writes and setPosition change
     * the same value.
     */
    public int position = 0;//列表显示位置
    private String picfileLocalPath = "";
    private String videoFileLoaclPath = "";

    public String getVideoFileLoaclPath() {
        return videoFileLoaclPath;
    }

    public void setVideoFileLoaclPath(String videoFileLoaclPath) {
        this.videoFileLoaclPath = videoFileLoaclPath;
    }

    public String getPicfileLocalPath() {
        return picfileLocalPath;
    }

    public void setPicfileLocalPath(String picfileLocalPath) {
        this.picfileLocalPath = picfileLocalPath;
    }

    /**
     * isGettingPic starts false explicitly, and isDownLoaded has no initializer, so it also starts
     * false.
     */
    private boolean isGettingPic = false;

    private boolean isDownLoaded;

    public boolean isDownLoaded() {
        return isDownLoaded;
    }

    public void setDownLoaded(boolean downLoaded) {
        isDownLoaded = downLoaded;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public boolean isOldVersion() {
        return isOldVersion;
    }

    public void setOldVersion(boolean oldVersion) {
        isOldVersion = oldVersion;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public boolean isGettingPic() {
        return isGettingPic;
    }

    public void setGettingPic(boolean gettingPic) {
        isGettingPic = gettingPic;
    }

    public String getCamName() {
        return camName;
    }

    public void setCamName(String camName) {
        this.camName = camName;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    @Override
    public String toString() {
        // The string covers the camera, text, type and flag fields. It leaves out mediaType,
        // position, both local paths and isDownLoaded.
        return "AlarmLogBean{" +
                "camName='" + camName + '\'' +
                ", did='" + did + '\'' +
                ", content='" + content + '\'' +
                ", createtime='" + createtime + '\'' +
                ", picName='" + picName + '\'' +
                ", alarmType=" + alarmType +
                ", isOldVersion=" + isOldVersion +
                ", isRead=" + isRead +
                ", isGettingPic=" + isGettingPic +
                '}';
    }
}
