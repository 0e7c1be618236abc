/*
 * Callbacks for the alarm log screen. They cover incoming alarms, camera online state, file
 * download start and progress, a finished image, and the loaded log list.
 */
package com.rt.presenter.view;

import com.rt.other.bean.AlarmLogBean;

import java.util.ArrayList;

public interface CameraAlarmLogView extends BaseView {
    void alarmCallBack(AlarmLogBean bean);


    void cameraOffLineCallBack(int state);

    void startDownLoadFileStateCallBack(String did, String fileName, boolean isSuccess, int fileSize);

    void downLoadImageFinshCallBack(String fileName);

    /**
     * Reports progress as a double, together with a flag that marks the final update.
     */
    void downLoadPercentCallBack(double percent, boolean isFinish);

    void loadAlarmLogDatasCallBack(ArrayList<AlarmLogBean> list);
}
