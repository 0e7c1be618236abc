/*
 * Callbacks for a camera search: tick progress, the list-full state, and each camera found with
 * the running count.
 */
package com.rt.presenter.view;

import com.rt.other.bean.CameraBean;

public interface CamearSearchView extends BaseView {
    void tickingCallBack(int tickCount);

    void addCameraIsFullCallBack(boolean isFull);

    void searchCameraCallBack(int foundCount, CameraBean cameraBean);
}
