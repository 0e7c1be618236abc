/*
 * Holds a camera's mail settings, all set by one constructor; after that only user, pwd and
 * checked can change, while the server, port, SSL value, sender and four receivers can only be
 * read through getters.
 */
package com.rt.other.bean;

/**
 * Mail (SMTP) settings of a camera. checked: the SMTP login (user, password) is in use.
 */
public class MailBean {

    private String svr;
    private String user;
    private int port;
    private String pwd;
    private int ssl;
    private String sender;
    private String receiver1;
    private String receiver2;
    private String receiver3;
    private String receiver4;
    private boolean checked;

    /**
     * The argument order mixes types: port comes between user and pwd, and ssl comes after pwd;
     * the four receivers are all Strings, so swapping them compiles silently. For example, user ""
     * gives checked false and user "a" gives true.
     */
    public MailBean(String svr, String user, int port, String pwd, int ssl, String sender, String receiver1,
                    String receiver2, String receiver3, String receiver4) {
        this.svr = svr;
        this.user = user;
        this.port = port;
        this.pwd = pwd;
        this.ssl = ssl;
        this.sender = sender;
        this.receiver1 = receiver1;
        this.receiver2 = receiver2;
        this.receiver3 = receiver3;
        this.receiver4 = receiver4;
        // the camera reports no such flag: SMTP login is in use when a user is set
        this.checked = user != null && user.length() > 0;
    }

    public String getSvr() {
        return svr;
    }

    public String getUser() {
        return user;
    }

    /**
     * Changing user later does not recompute checked; a caller that clears the user must call
     * setChecked(false) itself.
     */
    public void setUser(String user) {
        this.user = user;
    }

    public int getPort() {
        return port;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getSsl() {
        return ssl;
    }

    public String getSender() {
        return sender;
    }

    public String getReceiver1() {
        return receiver1;
    }

    public String getReceiver2() {
        return receiver2;
    }

    public String getReceiver3() {
        return receiver3;
    }

    public String getReceiver4() {
        return receiver4;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Overrides the value derived in the constructor; nothing ties it back to user afterward.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        // Prints all eleven fields in declaration order, with the eight string values in single
        // quotes.
        return "MailBean{" +
                "svr='" + svr + '\'' +
                ", user='" + user + '\'' +
                ", port=" + port +
                ", pwd='" + pwd + '\'' +
                ", ssl=" + ssl +
                ", sender='" + sender + '\'' +
                ", receiver1='" + receiver1 + '\'' +
                ", receiver2='" + receiver2 + '\'' +
                ", receiver3='" + receiver3 + '\'' +
                ", receiver4='" + receiver4 + '\'' +
                ", checked=" + checked +
                '}';
    }
}
