package com.rt.presenter.view;

import com.rt.other.bean.SDRecordParamBean;
import com.rt.other.bean.SDRecordParamExBean;

public interface TFCardSetView extends BaseView {
    void getTFCardParamsCallBack(SDRecordParamBean bean);

    void setRecordStateCallBack(boolean b);

    void getTFCardParamsExCallBack(SDRecordParamExBean bean);

    void setRecordExStateCallBack(boolean b);

    void formatSDStateCallBack(boolean b);

    void setUninstallTfCardCallBack(boolean b);

    void cameraOffLineCallBack(int status);
}
