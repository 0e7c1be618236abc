/*
 * Callbacks that report a camera-add attempt and whether the camera list is full.
 */
package com.rt.presenter.view;

public interface AddCameraView extends BaseView {
    void addCameraStateCallback(boolean isSuccess, int status);

    void addCameraIsFullCallBack(boolean isFull);
}
