/*
 * Describes one scan result and implements Parcelable so it can travel in an Intent: writeToParcel
 * flattens the eight fields, and the Parcel constructor, reached through CREATOR, reads them back
 * in the same order. Both methods must change together, since the Parcel holds no field names.
 */
package com.rt.other.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One access point found by a camera's Wi-Fi scan. Passed between screens in an Intent.
 */
public class WifiScanBean implements Parcelable {

    private String did;
    private String ssid;
    private String mac;
    private int security;
    private int dbm0;
    private int dbm1;
    private int mode;
    private int channel;

    public WifiScanBean() {
    }

    /**
     * Reads three strings then five ints, matching writeToParcel exactly; reading them out of
     * order would put a value in the wrong field without any error.
     */
    protected WifiScanBean(Parcel in) {
        did = in.readString();
        ssid = in.readString();
        mac = in.readString();
        security = in.readInt();
        dbm0 = in.readInt();
        dbm1 = in.readInt();
        mode = in.readInt();
        channel = in.readInt();
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getSecurity() {
        return security;
    }

    public void setSecurity(int security) {
        this.security = security;
    }

    public int getDbm0() {
        return dbm0;
    }

    public void setDbm0(int dbm0) {
        this.dbm0 = dbm0;
    }

    public void setDbm1(int dbm1) {
        this.dbm1 = dbm1;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    @Override
    public String toString() {
        // Prints all eight fields, including the MAC and both signal values.
        return "WifiScanBean{" +
                "did='" + did + '\'' +
                ", ssid='" + ssid + '\'' +
                ", mac='" + mac + '\'' +
                ", security=" + security +
                ", dbm0=" + dbm0 +
                ", dbm1=" + dbm1 +
                ", mode=" + mode +
                ", channel=" + channel +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no file descriptors, and none of the fields holds
        // one.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(did);
        dest.writeString(ssid);
        dest.writeString(mac);
        dest.writeInt(security);
        dest.writeInt(dbm0);
        dest.writeInt(dbm1);
        dest.writeInt(mode);
        dest.writeInt(channel);
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds the bean from a
     * Parcel; newArray sizes the array for a batch.
     */
    public static final Creator<WifiScanBean> CREATOR = new Creator<WifiScanBean>() {
        @Override
        public WifiScanBean createFromParcel(Parcel in) {
            return new WifiScanBean(in);
        }

        @Override
        public WifiScanBean[] newArray(int size) {
            return new WifiScanBean[size];
        }
    };
}
