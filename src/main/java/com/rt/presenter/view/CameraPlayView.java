/*
 * Contract for the live-view screen. The presenter uses it to report talk, recording, snapshot and
 * online state, and to reach the window, window manager and second TextureView it needs for
 * rendering and layout.
 */
package com.rt.presenter.view;

import android.view.TextureView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.rt.other.bean.AlarmLogBean;
import com.rt.other.bean.CameraParamsBean;
import com.rt.other.bean.SDRecordParamBean;

import java.io.File;

public interface CameraPlayView extends BaseView {
    void setTalkStateCallBack(boolean isTalking);

    /**
     * This overload reports online state by device ID as a boolean; the one further down takes
     * only an int state.
     */
    void cameraOffLineCallBack(String did, boolean onLineStatus);

    void recVideoCallBack(File file);

    void takePicCallBack(File file);

    WindowManager getMyWindowManager();

    TextureView getTextTureViewRight();

    /**
     * The presenter computes the initial layout parameters for the video surface and hands them
     * back for the view to apply.
     */
    void setInitTextureViewSizeCallBack(RelativeLayout.LayoutParams params);

    void videoRecordToPhoneTimeOutCallBack();

    void alarmCallBack(AlarmLogBean bean);

    Window getMyWindow();

    void loadVideoEnd(boolean isEnd);

    void getTFCardParamsCallBack(SDRecordParamBean bean);

    void cameraOffLineCallBack(int state);

    void getCameraParamsCallBack(CameraParamsBean bean);
}
