package com.rt.presenter.view;

import com.rt.other.bean.RecordFileBean;

public interface TFCardView extends BaseView {


    void getRecordFilesCallBack(Boolean b, RecordFileBean bean);

    void getRecordFilesCount(int iPageSize, int iCurIndex, boolean b, boolean b1);

    void startDownLoadFileStateCallBack(String did, String fileName, boolean isSuccess, int iFileType);

    void downLoadPercentCallBack(double percent, boolean isVideo);

    void getRecordCalendarCallBack(int[] iDateList);

    void cameraOffLineCallBack(int status);
}
