/*
 * Callbacks for the FTP settings screen: read result, write result, and camera online state.
 */
package com.rt.presenter.view;

import com.rt.other.bean.FtpBean;

public interface FtpSetView extends BaseView {
    void getFtpParamsCallback(FtpBean bean);

    void setFtpParamsCallBack(boolean isSuccess);

    void cameraOffLineCallBack(int status);
}
