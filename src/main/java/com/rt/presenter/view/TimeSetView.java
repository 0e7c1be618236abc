/*
 * Callbacks for time settings and camera online state.
 */
package com.rt.presenter.view;

import com.rt.other.bean.DateBean;

public interface TimeSetView extends BaseView {
    void getTimeParamsCallBack(DateBean bean);

    void cameraOffLineCallBack(int status);
}
