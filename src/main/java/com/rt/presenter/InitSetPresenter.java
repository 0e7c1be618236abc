/*
 * Sends reboot, SD format and factory reset commands for the camera given through setBean. The
 * EventBus handler only filters out bundles without a type, so no reply reaches the view. The
 * constructor registers with the default EventBus and dettach unregisters it.
 */
package com.rt.presenter;

import android.os.Bundle;
import android.util.Log;

import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;
import com.rt.presenter.view.InitSetView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InitSetPresenter extends BasePresenter<InitSetView>{

    CameraBean bean;

    public InitSetPresenter(InitSetView mView) {
        super(mView);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCallBack(Bundle bundle){
        String msgType = bundle.getString("CallBackType");
        if(msgType == null)
        {
            Log.d("test","MainPreenter msgCallBack");
            return;
        }

    }


    public void cameraReboot(){
        // bean must be set before any of these commands, because each reads its device ID directly
        // without a null check.
        RTNativeCaller.RTRebootDevice(bean.getStrDeviceID());
    }


    public void cameraFromatSDCard(){
        RTNativeCaller.RTFormatSD(bean.getStrDeviceID());
    }


    //恢复出厂设置
    public void cameraReset(){
        RTNativeCaller.RTResetDevice(bean.getStrDeviceID());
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
