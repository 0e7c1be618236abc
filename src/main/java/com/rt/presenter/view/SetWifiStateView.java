/*
 * Callbacks that send a refresh-timer code and a boolean camera status.
 */
package com.rt.presenter.view;

public interface SetWifiStateView extends BaseView {


    void onRefreshTimer(int code);

    void onCameraStatus(boolean status);
}
