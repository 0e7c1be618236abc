package com.rt.presenter.view;

import com.rt.other.bean.CameraBean;

public interface CamearSearchView extends BaseView {
    void tickingCallBack(int i);

    void addCameraIsFullCallBack(boolean isFull);

    void searchCameraCallBack(int i, CameraBean cameraBean);
}
