/*
 * Asks the native layer for one camera's Wi-Fi scan results and passes each scanned network to the
 * view as a WifiScanBean. setBean must be called before getWifiList, which arms the base
 * presenter's timeout and sends the request. Results arrive asynchronously as EventBus bundles,
 * handled on the main thread, and each one cancels the timeout. Registration with EventBus happens
 * in the constructor and is undone only in dettach, so dettach must run to stop receiving events.
 */
package com.rt.presenter;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;

import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.WifiScanBean;
import com.rt.presenter.view.LanWifiListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LanWifiListPresenter extends BasePresenter<LanWifiListView> {

    WifiManager wifiManager;

    public LanWifiListPresenter(LanWifiListView view) {
        super(view);
        wifiManager = (WifiManager) view.getMyContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        EventBus.getDefault().register(this);
    }

    CameraBean bean;

    public void getWifiList(){
        // With no camera set there is no device id to query, so nothing is sent and no timeout is
        // armed.
        if (bean==null){
            Log.e("test","bean== nlll");
            return;
        }
        setTimeOut();
        // The request returns no data directly; the results come back later through onMsgCallBack.
        RTNativeCaller.RTGetSystemParams(bean.getStrDeviceID(), 20);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCallBack(Bundle bundle) {
        String callBackType = bundle.getString("CallBackType");
        // Bundles without a CallBackType are ignored, since other presenters registered on the
        // same bus may post them.
        if (callBackType == null) {
            Log.d("test", "MainPreenter msgCallBack");
            return;
        }
        // Each bundle describes one network, so the view gets one callback per network rather than
        // a whole list. The timeout is cancelled even when the entry is then dropped for having an
        // empty MAC.
        if (callBackType.equals("call_back_type_wifi_scan")){
            cancleTimeout();
            String did = bundle.getString("did");
            String ssid = bundle.getString("ssid");
            String mac = bundle.getString("mac");
            int security = bundle.getInt("security");
            int dbm0 = bundle.getInt("dbm0");
            int dbm1 = bundle.getInt("dbm1");
            int mode = bundle.getInt("mode");
            int channel = bundle.getInt("channel");
            // 过滤没有mac地址的空数据
            if (mac.length()==0)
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

            Log.d("test","bean="+bean.toString());
            mView.getWifiListCallBack(bean);
        }
    }


    @Override
    public void dettach() {
        super.dettach();
        // Unregistering after the base detach stops bus events from reaching a view that has gone
        // away.
        EventBus.getDefault().unregister(this);
    }

    public CameraBean getBean() {
        return bean;
    }

    public void setBean(CameraBean bean) {
        this.bean = bean;
    }
}
