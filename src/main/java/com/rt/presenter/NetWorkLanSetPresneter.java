/*
 * Fetches a camera's Wi-Fi settings and writes new ones back through RTNativeCaller, with results
 * arriving later as EventBus Bundle messages. getWifiParams arms the base timeout and sends the
 * request. onMsgCallBack fills the shared wifiBean from the reply and hands it to the view, so
 * setWifiParams only sends meaningful values after that reply has arrived. setWifiParams edits the
 * same wifiBean in place and passes every field to the native setter, whose acknowledgement comes
 * back as a separate callback. The presenter registers with EventBus on construction and
 * unregisters in dettach.
 */
package com.rt.presenter;

import android.os.Bundle;
import android.util.Log;

import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.WifiBean;
import com.rt.presenter.view.NetWorkLanSetView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NetWorkLanSetPresneter extends BasePresenter<NetWorkLanSetView> {
    /**
     * Auth type codes compared against wifiBean.getAuthtype(). NO and WEP decide which key field
     * setWifiParams fills, and every other value is treated as a WPA/WPA2 passphrase.
     */
    private final int NO = 0;
    private final int WEP = 1;
    private final int WPA_PSK_AES=2;
    private final int WPA_PSK_TKIP=3;
    private final int WPA2_PSK_AES=4;
    private final int WPA2_PSK_TKIP=5;
    CameraBean bean;

    /**
     * Created once and reused. Each Wi-Fi reply overwrites its fields, and setWifiParams modifies
     * and sends this same object, so it carries the device id and other values from the last
     * reply.
     */
    WifiBean wifiBean;

    public NetWorkLanSetPresneter(NetWorkLanSetView view) {
        super(view);
        EventBus.getDefault().register(this);
        wifiBean = new WifiBean();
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
     * Does nothing without a bean. Otherwise it arms the timeout before the request so a missing
     * reply can be detected, and the reply lands in onMsgCallBack.
     */
    public void getWifiParams() {
        if (bean == null) {
            Log.e("test", "bean== nlll");
            return;
        }
        setTimeOut();
        RTNativeCaller.RTGetSystemParams(bean.getStrDeviceID(), 67);
    }

    /**
     * Delivered on the main thread, so the view callbacks below can touch the UI. It dispatches on
     * the CallBackType string, and unknown types fall through without effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCallBack(Bundle msg) {
        String callBackType = msg.getString("CallBackType");
        if (callBackType == null) {
            Log.d("test", "MainPreenter msgCallBack");
            return;
        }
        // The Wi-Fi reply cancels the timeout armed by getWifiParams. Only did, enable, ssid,
        // channel, authtype, the four keys and wpa_psk come from the device. Mode, encryption, key
        // format, default key and the key bit lengths are forced to 0.
        if (callBackType.equals("call_back_type_param_wifi")) {
            cancleTimeout();
            wifiBean.setDid(msg.getString("did"));
            wifiBean.setEnable(msg.getInt("enable"));
            wifiBean.setSsid(msg.getString("ssid"));
            wifiBean.setChannel(msg.getInt("channel"));
            wifiBean.setMode(0);
            wifiBean.setAuthtype(msg.getInt("authtype"));
            wifiBean.setEncryp(0);
            wifiBean.setKeyformat(0);
            wifiBean.setDefkey(0);
            wifiBean.setKey1(msg.getString("key1"));
            wifiBean.setKey2(msg.getString("key2"));
            wifiBean.setKey3(msg.getString("key3"));
            wifiBean.setKey4(msg.getString("key4"));
            wifiBean.setKey1_bits(0);
            wifiBean.setKey2_bits(0);
            wifiBean.setKey3_bits(0);
            wifiBean.setKey4_bits(0);
            wifiBean.setWpa_psk(msg.getString("wpa_psk"));
            Log.d("test",wifiBean.toString());
            mView.getWifiParamsCallBack(wifiBean);
        } else if (callBackType.equals("call_back_set_wifi")) {
            String id = msg.getString("did");
            int status = msg.getInt("status");
            mView.setWifiParamsCallBack(status == 0);
        }else if (callBackType.contains("call_back_type_camera_state")) {
            int type = msg.getInt("type");
            String did = msg.getString("did");
            int state = msg.getInt("state");
            if(!bean.getStrDeviceID().equals(did))
            {
                return;
            }
            if(bean.getOnLineState()!=state)
            {
                bean.setOnLineState(state);
                mView.cameraOffLineCallBack(state);
            }

        }
    }

    /**
     * Stores the credentials in wifiBean according to the auth type. For NO both secrets are
     * cleared, for WEP the password goes to key1, and otherwise it goes to wpa_psk. The untouched
     * secret keeps the value from the last reply.
     */
    public int setWifiParams(String ssid,String password) {
        if(wifiBean.getAuthtype()==NO)
        {

            wifiBean.setWpa_psk("");
            wifiBean.setKey1("");
        }else  if(wifiBean.getAuthtype()==WEP)
        {
            wifiBean.setKey1(password);
        }else
        {
            wifiBean.setWpa_psk(password);
        }
        wifiBean.setSsid(ssid);
        int  type= wifiBean.getAuthtype();
        // Auth types above 2 are clamped to 2 before sending. For example, WPA2_PSK_TKIP (5) is
        // sent as 2, while wifiBean itself keeps 5.
        type =type>2?2:type;
        Log.d("test","wifiBean="+wifiBean.toString());
        // Returns the native call's own result directly; the device's answer arrives later as
        // call_back_set_wifi.
        return RTNativeCaller.RTWifiSetting(wifiBean.getDid(),
                wifiBean.getEnable(),
                wifiBean.getSsid(),
                wifiBean.getChannel(),
                wifiBean.getMode(),
                type,
                wifiBean.getEncryp(),
                wifiBean.getKeyformat(),
                wifiBean.getDefkey(),
                wifiBean.getKey1(),
                wifiBean.getKey2(),
                wifiBean.getKey3(),
                wifiBean.getKey4(),
                wifiBean.getKey1_bits(),
                wifiBean.getKey2_bits(),
                wifiBean.getKey3_bits(),
                wifiBean.getKey4_bits(),
                wifiBean.getWpa_psk());
    }


    @Override
    public void dettach() {
        super.dettach();
        EventBus.getDefault().unregister(this);
    }
}
