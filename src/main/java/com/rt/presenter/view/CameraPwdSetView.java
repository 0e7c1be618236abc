/*
 * Callbacks for the camera password screen: online state and the result of adding a camera.
 */
package com.rt.presenter.view;

public interface CameraPwdSetView extends BaseView {
    void cameraOffLineCallBack(int status);

    void addCameraStateCallback(boolean isSuccess, int status);
}
