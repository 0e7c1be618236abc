package com.rt.presenter.view;

import com.rt.other.bean.SDRecordParamBean;

public interface TFCardRecSetView extends BaseView {
    void getTFCardRecModeCallback(String did, int iSetOrGet, int iRecordMode);

    void getTFCardParamsCallBack(SDRecordParamBean bean);
}
