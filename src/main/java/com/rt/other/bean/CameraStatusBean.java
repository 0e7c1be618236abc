/*
 * Holds a camera's reported status (system version, device name and id, alarm state and SD card
 * state and sizes) and passes it between Android components as a Parcelable. Data comes in only
 * through the seven-argument constructor, the setters or the Parcel constructor. writeToParcel
 * sends three strings followed by four ints, and the Parcel constructor must read them back in
 * that same order.
 */
package com.rt.other.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraStatusBean implements Parcelable {

    private String sysver;
    private String devname;
    private String devid;
    private int alarmstatus;
    private int sdcardstatus;
    private int sdcardtotalsize;
    private int sdcardremainsize;

    public String getSysver() {
        return sysver;
    }

    public void setSysver(String sysver) {
        this.sysver = sysver;
    }

    public String getDevname() {
        return devname;
    }

    public void setDevname(String devname) {
        this.devname = devname;
    }

    public String getDevid() {
        return devid;
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public int getAlarmstatus() {
        return alarmstatus;
    }

    public void setAlarmstatus(int alarmstatus) {
        this.alarmstatus = alarmstatus;
    }

    public int getSdcardstatus() {
        return sdcardstatus;
    }

    public void setSdcardstatus(int sdcardstatus) {
        this.sdcardstatus = sdcardstatus;
    }

    public int getSdcardtotalsize() {
        return sdcardtotalsize;
    }

    public void setSdcardtotalsize(int sdcardtotalsize) {
        this.sdcardtotalsize = sdcardtotalsize;
    }

    public int getSdcardremainsize() {
        return sdcardremainsize;
    }

    public void setSdcardremainsize(int sdcardremainsize) {
        this.sdcardremainsize = sdcardremainsize;
    }

    /**
     * The framework finds this field by the exact name CREATOR to rebuild beans from a Parcel.
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<CameraStatusBean>  CREATOR = new Creator<CameraStatusBean>() {
        @Override
        public CameraStatusBean createFromParcel(Parcel in) {
            return new CameraStatusBean(in);
        }

        @Override
        public CameraStatusBean[] newArray(int size) {
            return new CameraStatusBean[size];
        }
    };

    /**
     * String fields are wrapped in single quotes, and a null one prints as 'null'.
     */
    @Override
    public String toString() {
        return "CameraStatusBean{" +
                "sysver='" + sysver + '\'' +
                ", devname='" + devname + '\'' +
                ", devid='" + devid + '\'' +
                ", alarmstatus=" + alarmstatus +
                ", sdcardstatus=" + sdcardstatus +
                ", sdcardtotalsize=" + sdcardtotalsize +
                ", sdcardremainsize=" + sdcardremainsize +
                '}';
    }

    public CameraStatusBean(String sysver, String devname, String devid, int alarmstatus, int sdcardstatus, int sdcardtotalsize, int sdcardremainsize) {
        this.sysver = sysver;
        this.devname = devname;
        this.devid = devid;
        this.alarmstatus = alarmstatus;
        this.sdcardstatus = sdcardstatus;
        this.sdcardtotalsize = sdcardtotalsize;
        this.sdcardremainsize = sdcardremainsize;
    }

    /**
     * Reads the three strings and then the four ints in the order writeToParcel writes them. A
     * null written by writeString comes back as null, so the string fields may be null after a
     * round trip.
     */
    protected CameraStatusBean(Parcel in) {
        sysver = in.readString();
        devname = in.readString();
        devid = in.readString();
        alarmstatus = in.readInt();
        sdcardstatus = in.readInt();
        sdcardtotalsize = in.readInt();
        sdcardremainsize = in.readInt();
    }

    /**
     * Returns 0 since no file descriptors are flattened.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sysver);
        dest.writeString(devname);
        dest.writeString(devid);
        dest.writeInt(alarmstatus);
        dest.writeInt(sdcardstatus);
        dest.writeInt(sdcardtotalsize);
        dest.writeInt(sdcardremainsize);
    }
}
