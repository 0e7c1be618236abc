/*
 * Carries one device's SD-card recording settings, keyed by did, and lets them cross Android
 * component boundaries as a Parcel. Each public constructor fills a longer prefix of the fields,
 * and any field it skips stays at Java's default of 0. writeToParcel writes did and then the five
 * ints, and the Parcel constructor reads them back in that same order. Both methods must change
 * together when a field is added or moved. CREATOR is how Android rebuilds an instance from a
 * Parcel.
 */
package com.rt.other.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SDRecordParamExBean implements Parcelable {

  String did;
  int sdRecMode;//录像模式
  int fullRecTime; //一个文件的切片时间
  int alarmRecTime;  //报警时长
  int timelapseRecTime;  // 活动前后录像时长
  int timelapseRecEnable;//启用活动录像

  /**
   * Reads the values in exactly the order writeToParcel writes them. If the two orders differ,
   * every later int lands in the wrong field.
   */
  protected SDRecordParamExBean(Parcel in) {
    did = in.readString();
    sdRecMode = in.readInt();
    fullRecTime = in.readInt();
    alarmRecTime = in.readInt();
    timelapseRecTime = in.readInt();
    timelapseRecEnable = in.readInt();
  }

  public String getDid() {
    return did;
  }

  public void setDid(String did) {
    this.did = did;
  }

  /**
   * timelapseRecTime and timelapseRecEnable are not set here, so they stay 0.
   */
  public SDRecordParamExBean(String did, int sdRecMode, int fullRecTime, int alarmRecTime) {
    this.did = did;
    this.sdRecMode = sdRecMode;
    this.fullRecTime = fullRecTime;
    this.alarmRecTime = alarmRecTime;
  }

  /**
   * timelapseRecEnable is not set here, so it stays 0.
   */
  public SDRecordParamExBean(String did, int sdRecMode, int fullRecTime, int alarmRecTime,
      int timelapseRecTime) {
    this.did = did;
    this.sdRecMode = sdRecMode;
    this.fullRecTime = fullRecTime;
    this.alarmRecTime = alarmRecTime;
    this.timelapseRecTime = timelapseRecTime;
  }

  public SDRecordParamExBean(String did, int sdRecMode, int fullRecTime, int alarmRecTime,
      int timelapseRecTime, int timelapseRecEnable) {
    this.did = did;
    this.sdRecMode = sdRecMode;
    this.fullRecTime = fullRecTime;
    this.alarmRecTime = alarmRecTime;
    this.timelapseRecTime = timelapseRecTime;
    this.timelapseRecEnable = timelapseRecEnable;
  }

  public int getSdRecMode() {
    return sdRecMode;
  }

  public void setSdRecMode(int sdRecMode) {
    this.sdRecMode = sdRecMode;
  }

  public int getFullRecTime() {
    return fullRecTime;
  }

  public void setFullRecTime(int fullRecTime) {
    this.fullRecTime = fullRecTime;
  }

  public int getAlarmRecTime() {
    return alarmRecTime;
  }

  public void setAlarmRecTime(int alarmRecTime) {
    this.alarmRecTime = alarmRecTime;
  }

  public int getTimelapseRecTime() {
    return timelapseRecTime;
  }

  public void setTimelapseRecTime(int timelapseRecTime) {
    this.timelapseRecTime = timelapseRecTime;
  }

  public int getTimelapseRecEnable() {
    return timelapseRecEnable;
  }

  public void setTimelapseRecEnable(int timelapseRecEnable) {
    this.timelapseRecEnable = timelapseRecEnable;
  }

  @Override
  public String toString() {
    return "SDRecordParamExBean{" +
        "did='" + did + '\'' +
        ", sdRecMode=" + sdRecMode +
        ", fullRecTime=" + fullRecTime +
        ", alarmRecTime=" + alarmRecTime +
        ", timelapseRecTime=" + timelapseRecTime +
        ", timelapseRecEnable=" + timelapseRecEnable +
        '}';
  }

  @Override
  public int describeContents() {
    // Returns 0 because none of the fields is a file descriptor.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // A null did is written as null, and readString returns null for it on the other side.
    dest.writeString(did);
    dest.writeInt(sdRecMode);
    dest.writeInt(fullRecTime);
    dest.writeInt(alarmRecTime);
    dest.writeInt(timelapseRecTime);
    dest.writeInt(timelapseRecEnable);
  }

  /**
   * Android looks this field up by name when unparcelling, so it must stay public, static and
   * named CREATOR.
   */
  public static final Creator<SDRecordParamExBean> CREATOR = new Creator<SDRecordParamExBean>() {
    @Override
    public SDRecordParamExBean createFromParcel(Parcel in) {
      return new SDRecordParamExBean(in);
    }

    @Override
    public SDRecordParamExBean[] newArray(int size) {
      // The array comes back filled with nulls, one slot for each of the size elements.
      return new SDRecordParamExBean[size];
    }
  };
}
