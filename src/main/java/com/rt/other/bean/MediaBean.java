/*
 * Describes one media list entry, either a video, an image or a header row as told apart by type,
 * with its day label, path, file name, selection flag and modification time. It parcels itself as
 * a Parcelable. The selection flag starts false and changes only through setSelect. writeToParcel
 * and the Parcel constructor share one field order: day, filePath, type, filename, isSelect,
 * lastModified.
 */
package com.rt.other.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaBean implements Parcelable {
    public static final int TYPE_HEAD=-1;    //头类型
    public static final int TYPE_VIDEO=0;  //视频类型
    public static final int TYPE_IMAGE=1;  //图片类型

     /**
      * Starts at 0, the same value as TYPE_VIDEO.
      */
     private int type = 0;
     private boolean isSelect = false;
     private String day;
     private String filePath;
     private String filename;
     private long lastModified;

    /**
     * lastModified stays 0 with this constructor.
     */
    public MediaBean(int type, String day, String filePath, String filename) {
        this.type = type;
        this.day = day;
        this.filePath = filePath;
        this.filename = filename;
    }

    /**
     * lastModified arrives as a boxed Long that is unboxed on assignment, so passing null throws
     * NullPointerException. The same holds for setLastModified.
     */
    public MediaBean(int type, String day, String filePath, String filename,Long lastModified) {
        this.type = type;
        this.day = day;
        this.filePath = filePath;
        this.filename = filename;
        this.lastModified = lastModified;
    }


    @Override
    public String toString() {
        // Leaves out isSelect and lastModified.
        return "[type = "+type +" day="+day+" filePath="+filePath+" filename="+filename+"]";
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }


    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(Long lastModified) {
        this.lastModified = lastModified;
    }

    public static final Creator<MediaBean> CREATOR = new Creator<MediaBean>() {
        @Override
        public MediaBean createFromParcel(Parcel in) {
            return new MediaBean(in);
        }

        @Override
        public MediaBean[] newArray(int size) {
            return new MediaBean[size];
        }
    };

    protected MediaBean(Parcel in) {
        day = in.readString();
        filePath = in.readString();
        type = in.readInt();
        filename = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        isSelect = in.readByte() != 0;
        lastModified = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(day);
        dest.writeString(filePath);
        dest.writeInt(type);
        dest.writeString(filename);
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeLong(lastModified);
    }
}
