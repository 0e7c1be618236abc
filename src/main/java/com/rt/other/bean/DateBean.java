/*
 * Carries a camera's clock and time-zone settings between code that fills them through setters and
 * code that reads them back through getters, with toString printing every field for logs.
 */
package com.rt.other.bean;

/**
 * Date and time settings of a camera. timeMode is the index of the time display type (0 or 1).
 */
public class DateBean {

    /**
     * Numbers stay 0 and strings null until set; nothing converts between tz, tzIndex and
     * strTimeZone, so a caller that changes one must set the others itself.
     */
    private int now;
    private int tz;
    private int ntp_enable;
    private String ntp_ser;
    /**
     * Has a setter but no getter, so the value leaves the bean only through toString.
     */
    private String strTime;
    private String strTimeZone;
    private int tzIndex;
    private int timeMode;

    public DateBean() {
    }

    public int getNow() {
        return now;
    }

    public void setNow(int now) {
        this.now = now;
    }

    public int getTz() {
        return tz;
    }

    public void setTz(int tz) {
        this.tz = tz;
    }

    public int getNtp_enable() {
        return ntp_enable;
    }

    public void setNtp_enable(int ntp_enable) {
        this.ntp_enable = ntp_enable;
    }

    public String getNtp_ser() {
        return ntp_ser;
    }

    public void setNtp_ser(String ntp_ser) {
        this.ntp_ser = ntp_ser;
    }

    public void setStrTime(String strTime) {
        this.strTime = strTime;
    }

    public String getStrTimeZone() {
        return strTimeZone;
    }

    public void setStrTimeZone(String strTimeZone) {
        this.strTimeZone = strTimeZone;
    }

    public int getTzIndex() {
        return tzIndex;
    }

    public void setTzIndex(int tzIndex) {
        this.tzIndex = tzIndex;
    }

    public int getTimeMode() {
        return timeMode;
    }

    public void setTimeMode(int timeMode) {
        this.timeMode = timeMode;
    }

    @Override
    public String toString() {
        // Lists all eight fields in declaration order, with string values in single quotes and
        // null shown as 'null'.
        return "DateBean{" +
                "now=" + now +
                ", tz=" + tz +
                ", ntp_enable=" + ntp_enable +
                ", ntp_ser='" + ntp_ser + '\'' +
                ", strTime='" + strTime + '\'' +
                ", strTimeZone='" + strTimeZone + '\'' +
                ", tzIndex=" + tzIndex +
                ", timeMode=" + timeMode +
                '}';
    }
}
