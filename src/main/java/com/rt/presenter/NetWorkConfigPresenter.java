/*
 * Reads and writes the network and Wi-Fi settings of the one camera set through setBean and
 * reports the replies to a NetWorkConfigView. Request methods pass a parameter code to
 * RTGetSystemParams, and the native replies come back as Bundles on EventBus, dispatched by
 * CallBackType in onMsgCallBack on the main thread. The network and Wi-Fi list requests arm the
 * BasePresenter timeout, and several reply types cancel it. setWifiParams writes through the
 * device id held in wifiBean, which only a Wi-Fi parameters reply fills in, so that reply has to
 * arrive before it is called.
 */
package com.rt.presenter;

import android.os.Bundle;
import android.util.Log;

import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.NetWorkBean;
import com.rt.other.bean.WifiBean;
import com.rt.other.bean.WifiScanBean;
import com.rt.presenter.view.NetWorkConfigView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NetWorkConfigPresenter extends BasePresenter<NetWorkConfigView> {

    private static final String TAG = "NetWorkConfigPresenter";
    /**
     * Camera being configured; it must be set with setBean before any request, since each request
     * method returns early while it is null.
     */
    CameraBean bean;

    /**
     * Registers for EventBus events; dettach unregisters.
     */
    public NetWorkConfigPresenter(NetWorkConfigView view) {
        super(view);
        EventBus.getDefault().register(this);
        wifiBean = new WifiBean();
    }

    /**
     * Arms the timeout before asking for system parameters with code 65.
     */
    public void getNetWorkParam() {
        if (bean == null) {
            Log.e("test", "bean== nlll");
            return;
        }
        Log.d("test", "getNetWorkParam");
        setTimeOut();
        RTNativeCaller.RTGetSystemParams(bean.getStrDeviceID(), 65);
    }

    /**
     * Asks with code 67 and, unlike the other two requests, does not arm the timeout.
     */
    public void getWifiParams() {
        if (bean == null) {
            Log.e("test", "bean== nlll");
            return;
        }
        RTNativeCaller.RTGetSystemParams(bean.getStrDeviceID(), 67);
    }

    public void getWifiList() {
        if (bean == null) {
            Log.e("test", "bean== nlll");
            return;
        }
        setTimeOut();
        RTNativeCaller.RTGetSystemParams(bean.getStrDeviceID(), 20);
    }

    /**
     * An encryption type of NO (0) replaces the password with an empty string before sending. The
     * device id comes from wifiBean, not from bean, and the native call's return value is passed
     * back to the caller unchanged.
     */
    public int setWifiParams(String ssid, String pwd, int mEncrypType) {
        if (mEncrypType == NO) {
            pwd = "";
        }
        Log.d("test", "ssid=" + ssid + " authType=" + mEncrypType);
        return RTNativeCaller.RTWifiSetting(wifiBean.getDid(),
                1,
                ssid,
                0,
                0,
                mEncrypType,
                0,
                0, 0, pwd, "", "", "", 0, 0, 0, 0, pwd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCallBack(Bundle bundle) {
        String callBackType = bundle.getString("CallBackType");
        if (callBackType == null) {
            Log.d("test", "NetWorkWireLessSetPresenter msgCallBack");
            return;
        }
        // Network settings are wrapped in a new NetWorkBean for the view; the did read here is not
        // used.
        if (callBackType.equals("call_back_type_param_network")) {
            cancleTimeout();
            String did = bundle.getString("did");
            String getipaddr = bundle.getString("ipaddr");
            String getnetmask = bundle.getString("netmask");
            String getgateway = bundle.getString("gateway");
            String getdns1 = bundle.getString("dns1");
            String getdns2 = bundle.getString("dns2");
            int getdhcp = bundle.getInt("dhcp");
            int getport = bundle.getInt("port");
            int getrtspport = bundle.getInt("rtspport");

            NetWorkBean bean = new NetWorkBean(getipaddr, getnetmask, getgateway, getdns1, getdns2, getdhcp, getport, getrtspport);
            mView.getNetWorkCallBack(bean);
        } else if (callBackType.equals("call_back_type_param_wifi")) {
            cancleTimeout();
            // Each parameters reply overwrites the shared wifiBean in place and the view receives
            // that same object; mode, encryption, key format, default key and key bit fields are
            // set to 0 whatever the camera sent.
            wifiBean.setDid(bundle.getString("did"));
            wifiBean.setEnable(bundle.getInt("enable"));
            wifiBean.setSsid(bundle.getString("ssid"));
            wifiBean.setChannel(bundle.getInt("channel"));
            wifiBean.setMode(0);
            wifiBean.setAuthtype(bundle.getInt("authtype"));
            wifiBean.setEncryp(0);
            wifiBean.setKeyformat(0);
            wifiBean.setDefkey(0);
            wifiBean.setKey1(bundle.getString("key1"));
            wifiBean.setKey2(bundle.getString("key2"));
            wifiBean.setKey3(bundle.getString("key3"));
            wifiBean.setKey4(bundle.getString("key4"));
            wifiBean.setKey1_bits(0);
            wifiBean.setKey2_bits(0);
            wifiBean.setKey3_bits(0);
            wifiBean.setKey4_bits(0);
            wifiBean.setWpa_psk(bundle.getString("wpa_psk"));
            Log.d("test", wifiBean.toString());
            mView.getWifiParamsCallBack(wifiBean);
        } else if (callBackType.equals("call_back_set_wifi")) {
            cancleTimeout();
            String did = bundle.getString("did");
            boolean isSuc = true;
            int nResult = bundle.getInt("status");
            Log.i(TAG, "onMsgCallBack:" + did + " status:" + nResult + " CALL_BACK_TYPE_SET_WIFI:" + (nResult == 1));
            // Status 0 counts as success; any other value is reported as failure.
            if (nResult != 0) {
                isSuc = false;
            }
            mView.setWifiParamsCallBack(isSuc);
        } else if (callBackType.contains("call_back_type_camera_state")) {
            int iType = bundle.getInt("type");
            String did = bundle.getString("did"); // 视频号码
            int iState = bundle.getInt("state"); // 返回的状态

            // State events for other devices, or before setBean, are ignored, and the view only
            // hears about a change from the bean's stored state.
            if (bean == null || !bean.getStrDeviceID().equals(did)) {
                return;
            }
            if (bean.getOnLineState() != iState) {
                bean.setOnLineState(iState);
                mView.cameraOffLineCallBack(iState);
            }
        } else if (callBackType.equals("call_back_type_wifi_scan")) {
            cancleTimeout();
            String did = bundle.getString("did");
            String ssid = bundle.getString("ssid");
            String mac = bundle.getString("mac");
            int security = bundle.getInt("security");
            int dbm0 = bundle.getInt("dbm0");
            int dbm1 = bundle.getInt("dbm1");
            int mode = bundle.getInt("mode");
            int channel = bundle.getInt("channel");
            // Scan entries with an empty mac are skipped and not sent to the view.
            if (mac.length() == 0)
                return;
            WifiScanBean bean = new WifiScanBean();
            bean.setDid(did);
            bean.setSsid(ssid);
            bean.setChannel(channel);
            bean.setSecurity(security);
            bean.setDbm0(dbm0);
            bean.setMac(mac);
            bean.setMode(mode);
            bean.setDbm1(dbm1);
            Log.d("test", "bean=" + bean.toString());
            mView.getWifiListCallBack(bean);
        }
    }

    @Override
    public void dettach() {
        // Cancels the pending timeout and stops further EventBus deliveries.
        cancleTimeout();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    public CameraBean getBean() {
        return bean;
    }

    public void setBean(CameraBean bean) {
        this.bean = bean;
    }

    /**
     * Wi-Fi settings from the last parameters reply; also the source of the device id used by
     * setWifiParams.
     */
    WifiBean wifiBean;
    /**
     * Encryption type codes for mEncrypType; only NO is checked in this class.
     */
    private final int NO = 0;
    private final int WEP = 1;
    private final int WPA_PSK_AES = 2;
    private final int WPA_PSK_TKIP = 3;
    private final int WPA2_PSK_AES = 4;
    private final int WPA2_PSK_TKIP = 5;
}
