/*
 * Carries a camera's SD card state and recording settings, filled through setters and read through
 * getters, with toString for logging; each value is stored as given.
 */
package com.rt.other.bean;

/**
 * SD card state and recording settings of a camera. record_sd_status 0: no card.
 */
public class SDRecordParamBean {

    /**
     * Starts as the empty string rather than null, so getDid and toString never yield null unless
     * setDid(null) is called.
     */
    private String did = "";
    private int record_conver_enable;
    private int record_timer;
    private int record_size;
    private int record_time_enable;
    /**
     * Defaults to 0, so a bean whose status was never set reads as the no-card case.
     */
    private int record_sd_status;
    /**
     * Total and free size are independent ints; no check keeps sdfree at or below sdtotal, and no
     * unit conversion is applied.
     */
    private int sdtotal;
    private int sdfree;

    public SDRecordParamBean() {
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public int getRecord_conver_enable() {
        return record_conver_enable;
    }

    public void setRecord_conver_enable(int record_conver_enable) {
        this.record_conver_enable = record_conver_enable;
    }

    public int getRecord_timer() {
        return record_timer;
    }

    public void setRecord_timer(int record_timer) {
        this.record_timer = record_timer;
    }

    public int getRecord_size() {
        return record_size;
    }

    public void setRecord_size(int record_size) {
        this.record_size = record_size;
    }

    public int getRecord_time_enable() {
        return record_time_enable;
    }

    public void setRecord_time_enable(int record_time_enable) {
        this.record_time_enable = record_time_enable;
    }

    public int getRecord_sd_status() {
        return record_sd_status;
    }

    public void setRecord_sd_status(int record_sd_status) {
        this.record_sd_status = record_sd_status;
    }

    public int getSdtotal() {
        return sdtotal;
    }

    public void setSdtotal(int sdtotal) {
        this.sdtotal = sdtotal;
    }

    public int getSdfree() {
        return sdfree;
    }

    public void setSdfree(int sdfree) {
        this.sdfree = sdfree;
    }

    @Override
    public String toString() {
        // Prints all eight fields in declaration order; a fresh bean shows did='' and zeros for
        // every number.
        return "SDRecordParamBean{" +
                "did='" + did + '\'' +
                ", record_conver_enable=" + record_conver_enable +
                ", record_timer=" + record_timer +
                ", record_size=" + record_size +
                ", record_time_enable=" + record_time_enable +
                ", record_sd_status=" + record_sd_status +
                ", sdtotal=" + sdtotal +
                ", sdfree=" + sdfree +
                '}';
    }
}
