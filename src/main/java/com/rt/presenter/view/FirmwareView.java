/*
 * Single callback that delivers the camera status bean used for firmware details.
 */
package com.rt.presenter.view;

import com.rt.other.bean.CameraStatusBean;

public interface FirmwareView extends  BaseView {

    void getFirmwareParamsCallback(CameraStatusBean bean);
}
