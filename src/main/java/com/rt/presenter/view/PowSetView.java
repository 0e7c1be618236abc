/*
 * Callbacks for camera online state and delivery of camera parameters.
 */
package com.rt.presenter.view;

import com.rt.other.bean.CameraParamsBean;

public interface PowSetView extends BaseView {
    void cameraOffLineCallBack(int status);

    void getCameraParamCallBack(CameraParamsBean bean);
}
