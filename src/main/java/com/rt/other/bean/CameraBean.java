/*
 * Describes one camera: its identifiers, address, login, registration text, online and alarm
 * state, and an optional ApabilityBean of capabilities. Instances sort by id in descending order
 * through compareTo, write a subset of identity and login fields as JSON through toJsonString, and
 * cross Android components as a Parcelable. writeToParcel and the Parcel constructor share one
 * field order. isHavedAdd, isPreViewing, isUpdate and the SDRecordParamBean are not written, so
 * the receiving side gets false flags and a new SDRecordParamBean.
 */
package com.rt.other.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraBean implements Parcelable, Comparable<CameraBean> {
    public static final String TAG = "CameraBean";
    /**
     * Evaluates to "CameraBeans", a plural form of TAG.
     */
    public static final String TAG2 = TAG + "s";
    private String strMac;
    private String strName;
    private String strDeviceID;
    private String strIpAddr;
    private String user;//用户名
    private String pwd;//密码

    private String strWhere; //扩展字段

    private Boolean isHavedAdd;
    int port;
    private String strRegister;
    public SDRecordParamBean sDRecordParamBean;

    /**
     * Starts at -1 on every construction path. The no-arg constructor sets it, the four-argument
     * one relies on this initializer, and the Parcel one overwrites it from the stream.
     */
    private int onLineState = -1;
    private Boolean isPreViewing;
    private Boolean isUpdate;
    private int    notReadAlarmCount = 0;

  /**
   * Sort key for compareTo. It stays 0 unless setId or the Parcel assigns it, so freshly built
   * beans all compare as equal.
   */
  private int  id = 0;

    /**
     * Gives every String field a non-null starting value, so toString and toJsonString never show
     * null for a bean built this way.
     */
    public CameraBean() {
        isHavedAdd = false;
        strMac = "";
        strName = "";
        strDeviceID = "";
        strIpAddr = "";
        user ="admin";
        pwd = "YOUR_DEFAULT_PASSWORD";
        strWhere = "";
        isHavedAdd = false;
        strRegister = "";
        sDRecordParamBean = new SDRecordParamBean();
        onLineState = -1;
        isPreViewing = false;
        isUpdate = false;
        notReadAlarmCount = 0;
    }

    /**
     * The identity fields come straight from the arguments and may be null. The other fields get
     * the same starting values as the no-arg constructor, while onLineState, notReadAlarmCount, id
     * and port keep their initializers.
     */
    public CameraBean(String strMac, String strName, String strDeviceID, String strIpAddr) {
        user ="admin";
        pwd = "YOUR_DEFAULT_PASSWORD";
        strWhere = "";
        isHavedAdd = false;
        strRegister = "";
        sDRecordParamBean = new SDRecordParamBean();
        isPreViewing = false;
        isUpdate = false;
        this.strMac = strMac;
        this.strName = strName;
        this.strDeviceID = strDeviceID;
        this.strIpAddr = strIpAddr;
    }

    @Override
    public String toString() {
        return "CameraBean" +
                "{" +
                "strMac='" + strMac + '\'' +
                ", strName='" + strName + '\'' +
                ", strDeviceID='" + strDeviceID + '\'' +
                ", strIpAddr='" + strIpAddr + '\'' +
                ", user='" + user + '\'' +
                ", pwd='" + pwd + '\'' +
                ", strWhere='" + strWhere + '\'' +
                ", port=" + port +
                ", isHavedAdd=" + isHavedAdd +
                ", strRegister='" + strRegister + '\'' +
                '}';
    }

    /**
     * Only the seven identity and login fields go into the JSON; port, registration text, state
     * counters, id and capabilities are left out. JSONObject.put with a null value removes the
     * key, so a null field is simply absent from the output.
     */
    public String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("strMac", strMac);
            jsonObject.put("strName", strName);
            jsonObject.put("strDeviceID", strDeviceID);
            jsonObject.put("strIpAddr", strIpAddr);
            jsonObject.put("user",this.user) ;
            jsonObject.put("pwd",this.pwd) ;
            jsonObject.put("strWhere", strWhere);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns whatever was put before any exception, so a string is always produced.
        return jsonObject.toString();
    }

    public String getStrMac() {
        return strMac;
    }

    public void setStrMac(String strMac) {
        this.strMac = strMac;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public String getStrDeviceID() {
        return strDeviceID;
    }

    public void setStrDeviceID(String strDeviceID) {
        this.strDeviceID = strDeviceID;
    }

    public String getStrIpAddr() {
        return strIpAddr;
    }

    public void setStrIpAddr(String strIpAddr) {
        this.strIpAddr = strIpAddr;
    }

    public Boolean getHavedAdd() {
        return isHavedAdd;
    }

    public void setHavedAdd(Boolean havedAdd) {
        isHavedAdd = havedAdd;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getStrWhere() {
        return strWhere;
    }

    public void setStrWhere(String strWhere) {
        this.strWhere = strWhere;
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

    public String getStrRegister() {
        return strRegister;
    }

    public void setStrRegister(String strRegister) {
        this.strRegister = strRegister;
    }

    public int getOnLineState() {
        return onLineState;
    }

    public void setOnLineState(int onLineState) {
        this.onLineState = onLineState;
    }

    public Boolean getPreViewing() {
        return isPreViewing;
    }

    public void setPreViewing(Boolean preViewing) {
        isPreViewing = preViewing;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    // 按 id 降序排列
    @Override
    public int compareTo(CameraBean other) {
        // The arguments are swapped to reverse the natural order. For ids 5 and 3,
        // Integer.compare(3, 5) returns -1, so the bean with id 5 comes first. Integer.compare
        // also avoids the overflow a plain subtraction could hit at extreme ids.
        return Integer.compare(other.id, this.id);
    }

    public Boolean getUpdate() {
        return isUpdate;
    }

    public void setUpdate(Boolean update) {
        isUpdate = update;
    }
    /**
     * Stays null unless setApabilityBean or the Parcel supplies one.
     */
    ApabilityBean    apabilityBean;

    public ApabilityBean getApabilityBean() {
        return apabilityBean;
    }

    public void setApabilityBean(ApabilityBean apabilityBean) {
        this.apabilityBean = apabilityBean;
    }

    public int getNotReadAlarmCount() {
        return notReadAlarmCount;
    }

    public void setNotReadAlarmCount(int notReadAlarmCount) {
        this.notReadAlarmCount = notReadAlarmCount;
    }


    /**
     * Parcelable  protocol
     *
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id goes first. The Parcel constructor reads in this exact order, so both methods must
        // change together.
        dest.writeInt(id);
        dest.writeString(this.strMac);
        dest.writeString(this.strName);
        dest.writeString(this.strDeviceID);
        dest.writeString(this.strIpAddr);
        dest.writeString(this.user);
        dest.writeString(this.pwd);
        dest.writeString(this.strWhere);
        dest.writeInt(this.port);
        dest.writeString(this.strRegister);
        dest.writeInt(this.onLineState);
        dest.writeInt(this.notReadAlarmCount);
        // Nested Parcelable. A null bean is written as null and read back as null.
        dest.writeParcelable(this.apabilityBean, flags);
    }
    /**
     * Fields that writeToParcel does not carry are reset here so they are never null after a round
     * trip.
     */
    protected CameraBean(Parcel in) {
        isHavedAdd = false;
        sDRecordParamBean = new SDRecordParamBean();
        isPreViewing = false;
        isUpdate = false;
        this.id = in.readInt();
        this.strMac = in.readString();
        this.strName = in.readString();
        this.strDeviceID = in.readString();
        this.strIpAddr = in.readString();
        this.user = in.readString();
        this.pwd = in.readString();
        this.strWhere = in.readString();
        this.port = in.readInt();
        this.strRegister = in.readString();
        this.onLineState = in.readInt();
        this.notReadAlarmCount = in.readInt();
        // The ApabilityBean class loader is passed so that its CREATOR can be found while
        // unparceling.
        this.apabilityBean = in.readParcelable(ApabilityBean.class.getClassLoader());

    }

    public static final Creator<CameraBean> CREATOR = new Creator<CameraBean>() {
        @Override
        public CameraBean createFromParcel(Parcel in) {
            return new CameraBean(in);
        }

        @Override
        public CameraBean[] newArray(int size) {
            return new CameraBean[size];
        }
    };

    public SDRecordParamBean getSDRecordParamBean() {
        return sDRecordParamBean;
    }

    public void setSDRecordParamBean(SDRecordParamBean sDRecordParamBean) {
        this.sDRecordParamBean = sDRecordParamBean;
    }
}
