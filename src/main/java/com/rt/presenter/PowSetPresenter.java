/*
 * Reads a camera's image parameters and sends one control command through RTNativeCaller. The read
 * is triggered by onStart, so setBean must be called before the presenter starts. The reply
 * arrives on EventBus and is converted into a CameraParamsBean for the view. The same callback
 * also mirrors the camera's online state into the shared CameraBean.
 */
package com.rt.presenter;

import android.os.Bundle;
import android.util.Log;

import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.CameraParamsBean;
import com.rt.presenter.view.PowSetView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PowSetPresenter extends BasePresenter<PowSetView> {
    CameraBean bean ;

    public PowSetPresenter(PowSetView view) {
        super(view);
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStart() {
        if (bean == null) {
            Log.e("test", "bean== nlll");
            return;
        }
        setTimeOut();
        RTNativeCaller.RTGetSystemParams(bean.getStrDeviceID(), 2);
    }

    @Override
    public void onStop() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCallBack(Bundle msg) {
        String callBackType = msg.getString("CallBackType");
        if (callBackType == null) {
            Log.d("test", "MainPreenter msgCallBack");
            return;
        }
        // The camera reply cancels the timeout. The constructor receives subFram before mainFram,
        // and the value stored under the key mode is passed as minBrightness. Missing int keys
        // read as 0.
        if (callBackType.equals("call_back_type_param_camera")) {
            cancleTimeout();
            String did = msg.getString("did");
            int resolution = msg.getInt("resolution");
            int brightness = msg.getInt("brightness");
            int contrast = msg.getInt("contrast");
            int hue = msg.getInt("hue");
            int saturation = msg.getInt("saturation");
            int flip = msg.getInt("flip");
            int mianfram = msg.getInt("mainFram");
            int subfram = msg.getInt("subFram");
            int minBrightness = msg.getInt("mode");
            CameraParamsBean cameraParamsBeanResult = new CameraParamsBean(resolution, brightness, contrast
                    , hue, saturation, flip, subfram, mianfram, minBrightness);
            mView.getCameraParamCallBack(cameraParamsBeanResult);


        }else if (callBackType.contains("call_back_type_camera_state")) {
            int type = msg.getInt("type");
            String did = msg.getString("did");
            int state = msg.getInt("state");
            if(!bean.getStrDeviceID().equals(did))
            {
                return;
            }
            if(bean.getOnLineState()!=state)
            {
                bean.setOnLineState(state);
                mView.cameraOffLineCallBack(state);
            }

        }
    }

    /**
     * Sends the given position straight through as the control value, with no timeout and no reply
     * handling. bean must already be set.
     */
    public void setPowHz(int position){
        Log.d("test","powHz = "+position);
        RTNativeCaller.RTCameraControl(bean.getStrDeviceID(), 3, position);
    }


    @Override
    public void dettach() {
        super.dettach();
        EventBus.getDefault().unregister(this);
    }

    public CameraBean getBean() {
        return bean;
    }

    public void setBean(CameraBean bean) {
        this.bean = bean;
    }
}
