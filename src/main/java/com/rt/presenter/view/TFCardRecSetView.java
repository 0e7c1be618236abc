/*
 * Callbacks for TF card recording mode, given as two int enable values per device, and the full
 * record parameters.
 */
package com.rt.presenter.view;

import com.rt.other.bean.SDRecordParamBean;

public interface TFCardRecSetView extends BaseView {
    void getTFCardRecModeCallback(String did, int motionRecEnable, int timeRecEnable);

    void getTFCardParamsCallBack(SDRecordParamBean bean);
}
