/*
 * Callbacks for reading and writing a camera's alarm settings, in a plain and an extended ("Ex")
 * form.
 */
package com.rt.presenter.view;

import com.rt.other.bean.AlermBean;
import com.rt.other.bean.AlermExBean;

public interface CameraSecurityView extends BaseView {
    void getAlarmParamsCallBack(AlermBean bean);

    /**
     * Reports only success or failure; a fresh read uses getAlarmParamsCallBack.
     */
    void setAlarmParamsCallBack(boolean isSuccess);

    void getAlarmParamsExCallBack(AlermExBean bean);

    void setAlarmParamsExCallBack(boolean isSuccess);
}
