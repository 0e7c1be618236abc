/*
 * Callbacks for reading and writing Wi-Fi parameters, plus camera online state.
 */
package com.rt.presenter.view;

import com.rt.other.bean.WifiBean;

public interface NetWorkLanSetView extends BaseView {
    void getWifiParamsCallBack(WifiBean wifiBean);


    void setWifiParamsCallBack(boolean isSuccess);

    void cameraOffLineCallBack(int status);
}
