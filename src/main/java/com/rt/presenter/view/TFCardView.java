/*
 * Contract for browsing TF card recordings: file beans, counts, download start and progress, a
 * calendar of dates, and online state.
 */
package com.rt.presenter.view;

import com.rt.other.bean.RecordFileBean;

public interface TFCardView extends BaseView {


    void getRecordFilesCallBack(Boolean isFirstCallBack, RecordFileBean bean);

    /**
     * Reports two counts along with flags that separate the first delivery from a load-more
     * request.
     */
    void getRecordFilesCount(int fileCount, int totalCount, boolean isFirstCallBack, boolean isLoadMore);

    void startDownLoadFileStateCallBack(String did, String fileName, boolean isSuccess, int fileSize);

    void downLoadPercentCallBack(double percent, boolean isFinish);

    /**
     * The dates that have recordings arrive as an int array.
     */
    void getRecordCalendarCallBack(int[] iDateList);

    void cameraOffLineCallBack(int status);
}
