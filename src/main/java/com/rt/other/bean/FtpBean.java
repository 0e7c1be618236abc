/*
 * Holds a camera's FTP upload settings, built either empty and filled through setters or all at
 * once through the seven-argument constructor, and read back through matching getters.
 */
package com.rt.other.bean;

/**
 * FTP upload settings of a camera.
 */
public class FtpBean {

    private String svr_ftp;
    private String user;
    private String pwd;
    private int port;
    private int mode;
    private int upload_interval;
    private String dir;

    /**
     * Leaves the strings null and port, mode and upload_interval at 0 until their setters run.
     */
    public FtpBean() {
    }

    /**
     * Arguments follow field order; port, mode and upload_interval are all ints, so swapping two
     * of them still compiles and stores the wrong value without any error.
     */
    public FtpBean(String svr_ftp, String user, String pwd, int port, int mode, int upload_interval, String dir) {
        this.svr_ftp = svr_ftp;
        this.user = user;
        this.pwd = pwd;
        this.port = port;
        this.mode = mode;
        this.upload_interval = upload_interval;
        this.dir = dir;
    }

    public String getSvr_ftp() {
        return svr_ftp;
    }

    public void setSvr_ftp(String svr_ftp) {
        this.svr_ftp = svr_ftp;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getUpload_interval() {
        return upload_interval;
    }

    public void setUpload_interval(int upload_interval) {
        this.upload_interval = upload_interval;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    @Override
    public String toString() {
        // Prints all seven fields in declaration order, strings in single quotes, with user and
        // pwd shown as stored.
        return "FtpBean{" +
                "svr_ftp='" + svr_ftp + '\'' +
                ", user='" + user + '\'' +
                ", pwd='" + pwd + '\'' +
                ", port=" + port +
                ", mode=" + mode +
                ", upload_interval=" + upload_interval +
                ", dir='" + dir + '\'' +
                '}';
    }
}
