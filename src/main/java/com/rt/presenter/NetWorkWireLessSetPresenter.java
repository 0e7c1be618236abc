/*
 * Requests a camera's network configuration through RTNativeCaller and turns the EventBus reply
 * into a NetWorkBean for the view. getNetWorkParam arms the base timeout and sends the request.
 * onMsgCallBack cancels that timeout when the network reply arrives, and it also tracks the
 * camera's online state. setBean must be called first, since both paths read the stored
 * CameraBean.
 */
package com.rt.presenter;

import android.os.Bundle;
import android.util.Log;

import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.NetWorkBean;
import com.rt.presenter.view.NetWorkWireLessSetView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NetWorkWireLessSetPresenter extends BasePresenter<NetWorkWireLessSetView> {

    CameraBean bean;

    public NetWorkWireLessSetPresenter(NetWorkWireLessSetView view) {
        super(view);
        EventBus.getDefault().register(this);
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
     * Returns without requesting when no bean is set, so no timeout is started in that case.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCallBack(Bundle msg) {
        String callBackType = msg.getString("CallBackType");
        if (callBackType == null) {
            Log.d("test", "NetWorkWireLessSetPresenter msgCallBack");
            return;
        }
        // A network reply cancels the pending timeout and is packed into a fresh NetWorkBean, with
        // dhcp, port and rtspport read as ints. Keys absent from the Bundle arrive as null strings
        // or 0.
        if (callBackType.equals("call_back_type_param_network")) {
            cancleTimeout();
            String id = msg.getString("did");
            String ipaddr = msg.getString("ipaddr");
            String netmask = msg.getString("netmask");
            String gateway = msg.getString("gateway");
            String dns1 = msg.getString("dns1");
            String dns2 = msg.getString("dns2");
            int dhcp = msg.getInt("dhcp");
            int port = msg.getInt("port");
            int rtspPort = msg.getInt("rtspport");
            NetWorkBean netWorkBean = new NetWorkBean(ipaddr, netmask, gateway, dns1, dns2, dhcp, port, rtspPort);
            mView.getNetWorkCallBack(netWorkBean);
        } else if (callBackType.contains("call_back_type_camera_state")) {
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

    @Override
    public void dettach() {
        EventBus.getDefault().unregister(this);
    }
}
