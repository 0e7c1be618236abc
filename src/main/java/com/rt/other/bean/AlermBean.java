/*
 * Holds a camera's alarm configuration as a plain mutable bean: a caller creates it empty, fills
 * each field through its setter, and later reads the motion, I/O, action and schedule-switch
 * values back through getters. Every value except the camera DID is an int kept exactly as given,
 * with no range check or conversion, and toString dumps all 34 fields for logging.
 */
package com.rt.other.bean;

/**
 * Alarm settings of a camera (motion and I/O alarm, actions, schedule), as the camera reports them.
 */
public class AlermBean {

    /**
     * DID of the camera these settings belong to; only a setter exists, so nothing here reads it
     * except toString, and it stays null until setDid is called.
     */
    private String did;
    /**
     * Motion alarm switch and sensitivity, stored as the raw ints the caller passes; both read 0
     * on a fresh bean.
     */
    private int motion_armed;
    private int motion_sensitivity;
    /**
     * Input alarm switch, followed by the input level, linkage and output level values, each an
     * int with a getter and setter pair.
     */
    private int input_armed;
    private int ioin_level;
    private int iolinkage;
    private int ioout_level;
    private int alermpresetsit;
    /**
     * Mail, snapshot and record action switches, one int each, defaulting to 0 until set.
     */
    private int mail;
    private int snapshot;
    private int record;
    /**
     * Separate from FtpBean's field of the same name; nothing in these beans copies one into the
     * other.
     */
    private int upload_interval;
    /**
     * Master schedule switch, readable through getSchedule_enable; the per-day slot values below
     * have no getters of their own.
     */
    private int schedule_enable;
    /**
     * Twenty-one schedule values, three per weekday from Sunday to Saturday with suffixes 0, 1 and
     * 2; each is written through its own setter and read back here only by toString.
     */
    private int schedule_sun_0;
    private int schedule_sun_1;
    private int schedule_sun_2;
    private int schedule_mon_0;
    private int schedule_mon_1;
    private int schedule_mon_2;
    private int schedule_tue_0;
    private int schedule_tue_1;
    private int schedule_tue_2;
    private int schedule_wed_0;
    private int schedule_wed_1;
    private int schedule_wed_2;
    private int schedule_thu_0;
    private int schedule_thu_1;
    private int schedule_thu_2;
    private int schedule_fri_0;
    private int schedule_fri_1;
    private int schedule_fri_2;
    private int schedule_sat_0;
    private int schedule_sat_1;
    private int schedule_sat_2;

    /**
     * Creates an empty bean: every int field starts at 0 and did at null, so a caller that skips a
     * setter leaves that value at its default.
     */
    public AlermBean() {
    }

    /**
     * Sets the DID that toString prints first.
     */
    public void setDid(String did) {
        this.did = did;
    }

    public int getMotion_armed() {
        return motion_armed;
    }

    public void setMotion_armed(int motion_armed) {
        this.motion_armed = motion_armed;
    }

    public int getMotion_sensitivity() {
        return motion_sensitivity;
    }

    public void setMotion_sensitivity(int motion_sensitivity) {
        this.motion_sensitivity = motion_sensitivity;
    }

    public int getInput_armed() {
        return input_armed;
    }

    public void setInput_armed(int input_armed) {
        this.input_armed = input_armed;
    }

    public int getIoin_level() {
        return ioin_level;
    }

    public void setIoin_level(int ioin_level) {
        this.ioin_level = ioin_level;
    }

    /**
     * Getter for the linkage value; like the other getters, it returns the int exactly as it was
     * stored.
     */
    public int getIolinkage() {
        return iolinkage;
    }

    public void setIolinkage(int iolinkage) {
        this.iolinkage = iolinkage;
    }

    public int getIoout_level() {
        return ioout_level;
    }

    public void setIoout_level(int ioout_level) {
        this.ioout_level = ioout_level;
    }

    public int getAlermpresetsit() {
        return alermpresetsit;
    }

    public void setAlermpresetsit(int alermpresetsit) {
        this.alermpresetsit = alermpresetsit;
    }

    public int getMail() {
        return mail;
    }

    public void setMail(int mail) {
        this.mail = mail;
    }

    public int getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(int snapshot) {
        this.snapshot = snapshot;
    }

    public int getRecord() {
        return record;
    }

    public void setRecord(int record) {
        this.record = record;
    }

    public int getUpload_interval() {
        return upload_interval;
    }

    public void setUpload_interval(int upload_interval) {
        this.upload_interval = upload_interval;
    }

    /**
     * Returns the schedule switch only; the per-day slots must be set separately through the
     * setters that follow.
     */
    public int getSchedule_enable() {
        return schedule_enable;
    }

    public void setSchedule_enable(int schedule_enable) {
        this.schedule_enable = schedule_enable;
    }

    /**
     * Sunday slot 0; the slot setters run from sun to sat, each day with slots 0 to 2, and each
     * writes one field with no check.
     */
    public void setSchedule_sun_0(int schedule_sun_0) {
        this.schedule_sun_0 = schedule_sun_0;
    }

    public void setSchedule_sun_1(int schedule_sun_1) {
        this.schedule_sun_1 = schedule_sun_1;
    }

    public void setSchedule_sun_2(int schedule_sun_2) {
        this.schedule_sun_2 = schedule_sun_2;
    }

    public void setSchedule_mon_0(int schedule_mon_0) {
        this.schedule_mon_0 = schedule_mon_0;
    }

    public void setSchedule_mon_1(int schedule_mon_1) {
        this.schedule_mon_1 = schedule_mon_1;
    }

    public void setSchedule_mon_2(int schedule_mon_2) {
        this.schedule_mon_2 = schedule_mon_2;
    }

    public void setSchedule_tue_0(int schedule_tue_0) {
        this.schedule_tue_0 = schedule_tue_0;
    }

    public void setSchedule_tue_1(int schedule_tue_1) {
        this.schedule_tue_1 = schedule_tue_1;
    }

    public void setSchedule_tue_2(int schedule_tue_2) {
        this.schedule_tue_2 = schedule_tue_2;
    }

    public void setSchedule_wed_0(int schedule_wed_0) {
        this.schedule_wed_0 = schedule_wed_0;
    }

    public void setSchedule_wed_1(int schedule_wed_1) {
        this.schedule_wed_1 = schedule_wed_1;
    }

    public void setSchedule_wed_2(int schedule_wed_2) {
        this.schedule_wed_2 = schedule_wed_2;
    }

    public void setSchedule_thu_0(int schedule_thu_0) {
        this.schedule_thu_0 = schedule_thu_0;
    }

    public void setSchedule_thu_1(int schedule_thu_1) {
        this.schedule_thu_1 = schedule_thu_1;
    }

    public void setSchedule_thu_2(int schedule_thu_2) {
        this.schedule_thu_2 = schedule_thu_2;
    }

    public void setSchedule_fri_0(int schedule_fri_0) {
        this.schedule_fri_0 = schedule_fri_0;
    }

    public void setSchedule_fri_1(int schedule_fri_1) {
        this.schedule_fri_1 = schedule_fri_1;
    }

    public void setSchedule_fri_2(int schedule_fri_2) {
        this.schedule_fri_2 = schedule_fri_2;
    }

    /**
     * Saturday slots close the set of 21; a caller that fills the whole schedule must call all 21
     * setters, since none of them sets several at once.
     */
    public void setSchedule_sat_0(int schedule_sat_0) {
        this.schedule_sat_0 = schedule_sat_0;
    }

    public void setSchedule_sat_1(int schedule_sat_1) {
        this.schedule_sat_1 = schedule_sat_1;
    }

    public void setSchedule_sat_2(int schedule_sat_2) {
        this.schedule_sat_2 = schedule_sat_2;
    }

    @Override
    public String toString() {
        // Builds one line listing all 34 fields in declaration order, with did in single quotes; a
        // null did prints as 'null'.
        return "AlermBean{" +
                "did='" + did + '\'' +
                ", motion_armed=" + motion_armed +
                ", motion_sensitivity=" + motion_sensitivity +
                ", input_armed=" + input_armed +
                ", ioin_level=" + ioin_level +
                ", iolinkage=" + iolinkage +
                ", ioout_level=" + ioout_level +
                ", alermpresetsit=" + alermpresetsit +
                ", mail=" + mail +
                ", snapshot=" + snapshot +
                ", record=" + record +
                ", upload_interval=" + upload_interval +
                ", schedule_enable=" + schedule_enable +
                ", schedule_sun_0=" + schedule_sun_0 +
                ", schedule_sun_1=" + schedule_sun_1 +
                ", schedule_sun_2=" + schedule_sun_2 +
                ", schedule_mon_0=" + schedule_mon_0 +
                ", schedule_mon_1=" + schedule_mon_1 +
                ", schedule_mon_2=" + schedule_mon_2 +
                ", schedule_tue_0=" + schedule_tue_0 +
                ", schedule_tue_1=" + schedule_tue_1 +
                ", schedule_tue_2=" + schedule_tue_2 +
                ", schedule_wed_0=" + schedule_wed_0 +
                ", schedule_wed_1=" + schedule_wed_1 +
                ", schedule_wed_2=" + schedule_wed_2 +
                ", schedule_thu_0=" + schedule_thu_0 +
                ", schedule_thu_1=" + schedule_thu_1 +
                ", schedule_thu_2=" + schedule_thu_2 +
                ", schedule_fri_0=" + schedule_fri_0 +
                ", schedule_fri_1=" + schedule_fri_1 +
                ", schedule_fri_2=" + schedule_fri_2 +
                ", schedule_sat_0=" + schedule_sat_0 +
                ", schedule_sat_1=" + schedule_sat_1 +
                ", schedule_sat_2=" + schedule_sat_2 +
                '}';
    }
}
