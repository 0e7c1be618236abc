/*
 * Callbacks for the mail settings screen: read result, write result, and camera online state.
 */
package com.rt.presenter.view;

import com.rt.other.bean.MailBean;

public interface MailSetView extends BaseView {
    void getMailParamsCallBack(MailBean bean);

    void setMailParamsCallBack(boolean isSuccess);

    void cameraOffLineCallBack(int status);
}
