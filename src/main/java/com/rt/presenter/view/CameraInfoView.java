/*
 * Single callback that delivers a camera's status bean to the info screen.
 */
package com.rt.presenter.view;

import com.rt.other.bean.CameraStatusBean;

public interface CameraInfoView extends BaseView {
    void getCameraStateCallBack(CameraStatusBean cameraStatus);
}
