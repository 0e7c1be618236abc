/*
 * Single callback that delivers one Wi-Fi scan result to a list screen.
 */
package com.rt.presenter.view;

import com.rt.other.bean.WifiScanBean;

public interface LanWifiListView extends BaseView {
    void getWifiListCallBack(WifiScanBean bean);
}
