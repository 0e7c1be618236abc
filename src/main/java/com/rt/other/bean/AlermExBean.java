/*
 * Carries ten integer settings, five with an md prefix and five with an io prefix, and moves them
 * between Android components through a Parcel. A value is built either with the no-argument
 * constructor plus setters, or with the ten-argument constructor. writeToParcel flattens the
 * object, and CREATOR rebuilds it through the protected Parcel constructor. A Parcel stores bare
 * ints without names, so those two methods must handle the fields in the same order.
 */
package com.rt.other.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AlermExBean implements Parcelable {
    private static final long serialVersionUID = 1L;

    private int mdSensitive;
    private int mdInterval;
    private int mdEmailSnap;
    private int mdFtpSnap;
    private int mdFtpRec;

    private int ioEnable;
    private int ioInterval;
    private int ioEmailSnap;
    private int ioFtpSnap;
    private int ioFtpRec;

    public static final String TAG = "AlermExBean";
    /**
     * Leaves all ten fields at their int default of 0.
     */
    public AlermExBean(){}

    /**
     * Reads fields in exactly the order writeToParcel writes them: the md block first, then the io
     * block. Inserting or reordering a field here without the same change in writeToParcel shifts
     * every later value. For example, dropping the first read would put the mdInterval int into
     * mdSensitive.
     */
    protected AlermExBean(Parcel in) {
        mdSensitive = in.readInt();
        mdInterval = in.readInt();
        mdEmailSnap = in.readInt();
        mdFtpSnap = in.readInt();
        mdFtpRec = in.readInt();
        ioEnable = in.readInt();
        ioInterval = in.readInt();
        ioEmailSnap = in.readInt();
        ioFtpSnap = in.readInt();
        ioFtpRec = in.readInt();
    }

    /**
     * Android finds this public static field by its name CREATOR to unmarshal the class.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size holding only nulls.
     */
    public static final Creator<AlermExBean> CREATOR = new Creator<AlermExBean>() {
        @Override
        public AlermExBean createFromParcel(Parcel in) {
            return new AlermExBean(in);
        }

        @Override
        public AlermExBean[] newArray(int size) {
            return new AlermExBean[size];
        }
    };

    public int getMdSensitive() {
        return mdSensitive;
    }

    public void setMdSensitive(int mdSensitive) {
        this.mdSensitive = mdSensitive;
    }

    public int getMdInterval() {
        return mdInterval;
    }

    public void setMdInterval(int mdInterval) {
        this.mdInterval = mdInterval;
    }

    public int getMdEmailSnap() {
        return mdEmailSnap;
    }

    public void setMdEmailSnap(int mdEmailSnap) {
        this.mdEmailSnap = mdEmailSnap;
    }

    public int getMdFtpSnap() {
        return mdFtpSnap;
    }

    public void setMdFtpSnap(int mdFtpSnap) {
        this.mdFtpSnap = mdFtpSnap;
    }

    public int getMdFtpRec() {
        return mdFtpRec;
    }

    public void setMdFtpRec(int mdFtpRec) {
        this.mdFtpRec = mdFtpRec;
    }

    public int getIoEnable() {
        return ioEnable;
    }

    public void setIoEnable(int ioEnable) {
        this.ioEnable = ioEnable;
    }

    public int getIoInterval() {
        return ioInterval;
    }

    public void setIoInterval(int ioInterval) {
        this.ioInterval = ioInterval;
    }

    public int getIoEmailSnap() {
        return ioEmailSnap;
    }

    public void setIoEmailSnap(int ioEmailSnap) {
        this.ioEmailSnap = ioEmailSnap;
    }

    public int getIoFtpSnap() {
        return ioFtpSnap;
    }

    public void setIoFtpSnap(int ioFtpSnap) {
        this.ioFtpSnap = ioFtpSnap;
    }

    public int getIoFtpRec() {
        return ioFtpRec;
    }

    public void setIoFtpRec(int ioFtpRec) {
        this.ioFtpRec = ioFtpRec;
    }

    /**
     * Parameters follow the same order as the Parcel layout, and each one is stored as given with
     * no range check.
     */
    public AlermExBean(int mdSensitive, int mdInterval, int mdEmailSnap, int mdFtpSnap, int mdFtpRec, int ioEnable, int ioInterval, int ioEmailSnap, int ioFtpSnap, int ioFtpRec) {
        this.mdSensitive = mdSensitive;
        this.mdInterval = mdInterval;
        this.mdEmailSnap = mdEmailSnap;
        this.mdFtpSnap = mdFtpSnap;
        this.mdFtpRec = mdFtpRec;
        this.ioEnable = ioEnable;
        this.ioInterval = ioInterval;
        this.ioEmailSnap = ioEmailSnap;
        this.ioFtpSnap = ioFtpSnap;
        this.ioFtpRec = ioFtpRec;
    }

    @Override
    public String toString() {
        return "AlermExBean{" +
                "mdSensitive=" + mdSensitive +
                ", mdInterval=" + mdInterval +
                ", mdEmailSnap=" + mdEmailSnap +
                ", mdFtpSnap=" + mdFtpSnap +
                ", mdFtpRec=" + mdFtpRec +
                ", ioEnable=" + ioEnable +
                ", ioInterval=" + ioInterval +
                ", ioEmailSnap=" + ioEmailSnap +
                ", ioFtpSnap=" + ioFtpSnap +
                ", ioFtpRec=" + ioFtpRec +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds only ints and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the parcel layout and must match the Parcel constructor line for
        // line. flags is not consulted, because nothing written here depends on how the object is
        // returned.
        dest.writeInt(mdSensitive);
        dest.writeInt(mdInterval);
        dest.writeInt(mdEmailSnap);
        dest.writeInt(mdFtpSnap);
        dest.writeInt(mdFtpRec);
        dest.writeInt(ioEnable);
        dest.writeInt(ioInterval);
        dest.writeInt(ioEmailSnap);
        dest.writeInt(ioFtpSnap);
        dest.writeInt(ioFtpRec);
    }
}
