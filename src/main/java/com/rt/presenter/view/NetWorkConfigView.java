/*
 * Contract for network settings. It covers online state, network info, Wi-Fi scan results and
 * reading and writing Wi-Fi parameters.
 */
package com.rt.presenter.view;

import com.rt.other.bean.NetWorkBean;
import com.rt.other.bean.WifiBean;
import com.rt.other.bean.WifiScanBean;

public interface NetWorkConfigView extends BaseView {
    void cameraOffLineCallBack(int status);

    void getNetWorkCallBack(NetWorkBean bean);

    /**
     * Reports only success or failure; the current values arrive through getWifiParamsCallBack.
     */
    void setWifiParamsCallBack(boolean isSuccess);

    void getWifiListCallBack(WifiScanBean bean);

    void getWifiParamsCallBack(WifiBean bean);
}
