/*
 * Describes one recording file (name, size, start and end times, total time, device id, counts and
 * record type) and parcels it as a Parcelable. Each constructor that takes a file name derives
 * fileType from it through getFileType(String), so the type follows the name given at
 * construction. setFileName does not recompute fileType. setFileName also keeps the raw name in
 * startFileName and stores a possibly shortened name in fileName, while the constructors set
 * fileName directly and leave startFileName null. writeToParcel and the Parcel constructor share
 * one order of ten values, with startFileName second.
 */
package com.rt.other.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordFileBean implements Parcelable {

    private String fileName;
    private int fileSize;
    private int fileDayStartTime;
    private int fileDayEndTime;
    private int fileTotalTime;
    private String did;
    private int fileCount;

    public int getFileTotalCount() {
        return fileTotalCount;
    }

    public void setFileTotalCount(int fileTotalCount) {
        this.fileTotalCount = fileTotalCount;
    }

    private int fileTotalCount;

    public int getFileCount() {
        return fileCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    // Record type taken from the third "_"-separated part of the file name; defaults to 1
    private int fileType = 1;

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    /**
     * Splits the name on underscores and, only when there are at least five parts, maps a third
     * part of "01", "02", "03" or "08" to 1, 2, 3 or 8; for example, "x_y_02_z_1200.dat" returns
     * 2. Any other third part, fewer than five parts, or a null name gives 1; for a null name the
     * NullPointerException is caught and printed first. The fileType field is not touched.
     */
    public int getFileType(String fileName) {
        try {
            String[] parts = fileName.split("_");
            if (parts.length>=5){
                if (parts[2].equals("01")){
                    return 1;
                }else if (parts[2].equals("02")){
                    return 2;
                }else if (parts[2].equals("03")){
                    return 3;
                }else if (parts[2].equals("08")){
                    return 8;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Parses the fifth underscore-separated part, up to its first dot, as an int, so
     * "x_y_02_z_1200.dat" gives 1200. If the name is null, has fewer than five parts, or that text
     * is not a number, the exception is printed and -1 is returned. Parts after the fifth are
     * ignored.
     */
    public int getFileTime(String fileName){
        int time= -1;
        try {
            String[] parts = fileName.split("_");
            time =  Integer.parseInt(parts[4].split("\\.")[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }
    /**
     * Holds the raw name as passed to setFileName, before any prefix is removed. It stays null
     * unless setFileName or the parcel sets it.
     */
    private String startFileName;
    
    /**
     * All fields keep their defaults: ints are 0, strings are null and fileType is 1.
     */
    public RecordFileBean(){

    }
    /**
     * fileType is read back as stored, not derived again from fileName.
     */
    protected RecordFileBean(Parcel in) {
        fileName = in.readString();
        startFileName = in.readString();
        fileSize = in.readInt();
        fileDayStartTime = in.readInt();
        fileDayEndTime = in.readInt();
        fileTotalTime = in.readInt();
        did = in.readString();
        fileCount = in.readInt();
        fileTotalCount= in.readInt();
        fileType= in.readInt();
    }

    public RecordFileBean(String fileName, int fileSize, int fileDayStartTime, int fileTotalTime) {
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileDayStartTime = fileDayStartTime;
        this.fileTotalTime = fileTotalTime;
        this.fileType = getFileType(fileName);
    }

    public RecordFileBean(String fileName, int fileSize, int fileDayStartTime, int fileTotalTime,int fileTotalCount) {
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileDayStartTime = fileDayStartTime;
        this.fileTotalTime = fileTotalTime;
        this.fileTotalCount = fileTotalCount;
        this.fileType = getFileType(fileName);
    }

    public RecordFileBean(String fileName, int fileSize, int fileDayStartTime, int fileTotalTime,int fileCount, int fileTotalCount) {
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileDayStartTime = fileDayStartTime;
        this.fileTotalTime = fileTotalTime;
        this.fileCount = fileCount;
        this.fileTotalCount = fileTotalCount;
        this.fileType = getFileType(fileName);
    }

    public RecordFileBean(String did, String fileName, int fileSize, int fileDayStartTime, int fileTotalTime) {
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileDayStartTime = fileDayStartTime;
        this.fileTotalTime = fileTotalTime;
        this.did = did;
        this.fileType = getFileType(fileName);
    }

    public RecordFileBean(String did, String fileName, int fileSize, int fileDayStartTime, int fileTotalTime, int fileCount, int fileTotalCount) {
        this.did = did;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileDayStartTime = fileDayStartTime;
        this.fileTotalTime = fileTotalTime;
        this.fileCount = fileCount;
        this.fileTotalCount = fileTotalCount;
        this.fileType = getFileType(fileName);
    }

    public RecordFileBean(String did, String fileName, int fileSize, int fileDayStartTime, int fileDayEndTime, int fileTotalTime, int fileCount, int fileTotalCount) {
        this.did = did;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileDayStartTime = fileDayStartTime;
        this.fileDayEndTime = fileDayEndTime;
        this.fileTotalTime = fileTotalTime;
        this.did = did;
        this.fileCount = fileCount;
        this.fileTotalCount = fileTotalCount;
        this.fileType = getFileType(fileName);
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Saves the argument in startFileName first. When the argument contains "/bin/vs/sd/rec/", it
     * drops the first 15 characters, the length of that text, so "/bin/vs/sd/rec/a.mp4" becomes
     * "a.mp4". A null argument throws NullPointerException at contains, after startFileName has
     * already been set to null.
     */
    public void setFileName(String fileName) {
        this.startFileName = fileName;
        if (fileName.contains("/bin/vs/sd/rec/")) {
            this.fileName = fileName.substring(15);
        }else {
            this.fileName = fileName;
        }
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getFileDayStartTime() {
        return fileDayStartTime;
    }

    public String getStartFileName() {
        return startFileName;
    }

    public void setFileDayStartTime(int fileDayStartTime) {
        this.fileDayStartTime = fileDayStartTime;
    }

    public int getFileTotalTime() {
        return fileTotalTime;
    }

    @Override
    public String toString() {
        return "RecordFileBean{" +
                "fileName='" + fileName + '\'' +
                ", fileSize=" + fileSize +
                ", fileDayStartTime=" + fileDayStartTime +
                ", fileDayEndTime=" + fileDayEndTime +
                ", fileTotalTime=" + fileTotalTime +
                ", did='" + did + '\'' +
                ", fileCount=" + fileCount +
                ", fileTotalCount=" + fileTotalCount +
                ", fileType=" + fileType +
                '}';
    }

    public void setFileTotalTime(int fileTotalTime) {
        this.fileTotalTime = fileTotalTime;
    }


    public int getFileDayEndTime() {
        return fileDayEndTime;
    }

    public void setFileDayEndTime(int fileDayEndTime) {
        this.fileDayEndTime = fileDayEndTime;
    }

    public static final Creator<RecordFileBean> CREATOR = new Creator<RecordFileBean>() {
        @Override
        public RecordFileBean createFromParcel(Parcel in) {
            return new RecordFileBean(in);
        }

        @Override
        public RecordFileBean[] newArray(int size) {
            return new RecordFileBean[size];
        }
    };

    /**
     * Returns 0 since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(startFileName);
        dest.writeInt(fileSize);
        dest.writeInt(fileDayStartTime);
        dest.writeInt(fileDayEndTime);
        dest.writeInt(fileTotalTime);
        dest.writeString(did);
        dest.writeInt(fileCount);
        dest.writeInt(fileTotalCount);
        dest.writeInt(fileType);
    }
}
