/*
 * Callbacks for UserSetPresenter: the read user/password pairs, the set result, and online state
 * changes.
 */
package com.rt.presenter.view;

import com.rt.other.bean.UserInfoBean;

public interface UserSetView extends BaseView {
    void getUserParamsCallBack(UserInfoBean bean);

    void setUserParamsCallBack(boolean isSuccess);

    void cameraOffLineCallBack(int status);
}
