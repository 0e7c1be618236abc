/*
 * Contract for TF card settings, covering plain and extended ("Ex") record parameters, format,
 * unmount and online state.
 */
package com.rt.presenter.view;

import com.rt.other.bean.SDRecordParamBean;
import com.rt.other.bean.SDRecordParamExBean;

public interface TFCardSetView extends BaseView {
    void getTFCardParamsCallBack(SDRecordParamBean bean);

    void setRecordStateCallBack(boolean isSuccess);

    /**
     * The extended parameters use their own bean and their own set-result callback, next to the
     * plain pair above.
     */
    void getTFCardParamsExCallBack(SDRecordParamExBean bean);

    void setRecordExStateCallBack(boolean isSuccess);

    /**
     * Formatting and unmounting each report a single success flag.
     */
    void formatSDStateCallBack(boolean isSuccess);

    void setUninstallTfCardCallBack(boolean isSuccess);

    void cameraOffLineCallBack(int status);
}
