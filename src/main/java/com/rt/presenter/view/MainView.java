/*
 * Contract for the main camera list screen. Callbacks carry per-device status, video end, search
 * results, capability data, the list-full state, the loaded camera list, alarms and TF card
 * settings.
 */
package com.rt.presenter.view;

import android.view.WindowManager;

import com.rt.other.bean.ApabilityBean;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.SDRecordParamBean;

import java.util.ArrayList;

public interface MainView extends BaseView {
    /**
     * Each status callback names its device, so one view can follow several cameras at once.
     */
    void getCameraStateCallBack(String did, int status);

    void loadVideoEnd(String did, boolean isEnd);

    void searchCameraCallBack(CameraBean bean);

    void getApalityCallBack(ApabilityBean bean);

    void addCameraIsFullCallBack(boolean isFull);

    void getDataListCallBack(ArrayList<CameraBean> list);

    void alarmLogCallBack(String did, int iAlarmType);

    WindowManager getMyWindowManager();

    void getTFCardParamsCallBack(SDRecordParamBean bean);
}
