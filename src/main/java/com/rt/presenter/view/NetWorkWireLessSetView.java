/*
 * Callbacks for camera online state and delivery of network parameters.
 */
package com.rt.presenter.view;

import com.rt.other.bean.NetWorkBean;

public interface NetWorkWireLessSetView extends BaseView {
    void cameraOffLineCallBack(int status);

    void getNetWorkCallBack(NetWorkBean bean);
}
