/*
 * Asks the native layer for a camera's system parameters when the screen starts, then turns the
 * matching status callback into a CameraStatusBean for the view. The constructor registers the
 * presenter with the default EventBus and dettach unregisters it, so every instance must be
 * detached or it stays subscribed. setBean must be called before onStart, because onStart only
 * logs and returns while bean is null.
 */
package com.rt.presenter;

import android.os.Bundle;
import android.util.Log;

import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.CameraStatusBean;
import com.rt.presenter.view.CameraInfoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraInfoPresenter extends BasePresenter<CameraInfoView>{


    /**
     * Camera whose device ID is sent with the request; it is supplied from outside through
     * setBean.
     */
    CameraBean bean;

    public CameraBean getBean() {
        return bean;
    }

    public void setBean(CameraBean bean) {
        this.bean = bean;
    }

    public CameraInfoPresenter(CameraInfoView mView) {
        super(mView);
        this.mView=mView;
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStart() {
        if(bean==null){
            Log.e("test","bean== nlll");
            return;
        }

        // Nothing comes back from this call; the reply arrives later as an EventBus Bundle handled
        // by onMsgCallBack.
        RTNativeCaller.RTGetSystemParams(bean.getStrDeviceID(),13);

    }


    @Override
    public void dettach() {
        super.dettach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCallBack(Bundle bundle){
        String msgType = bundle.getString("CallBackType");
        // Bundles are ignored once isStop is set; any CallBackType other than the status type
        // falls through with no effect.
        if(msgType != null && !isStop) {
            if (msgType.equals("call_back_type_param_camera_status")) {

                String did = bundle.getString("did");
                if (this.bean == null || !this.bean.getStrDeviceID().equals(did)) {
                    return;
                }
                String sysver = bundle.getString("sysver");
                String devname = bundle.getString("devname");
                String devid = bundle.getString("devid");
                int alarmstatus = bundle.getInt("alarmstatus");
                int sdcardstatus = bundle.getInt("sdcardstatus");
                int sdtotalsize = bundle.getInt("sdcardtotalsize");
                int sdremainsize = bundle.getInt("sdcardremainsize");

                CameraStatusBean bean=new CameraStatusBean(
                        sysver,
                        devname,
                        devid,
                        alarmstatus,
                        sdcardstatus,
                        sdtotalsize,
                        sdremainsize
                );
                Log.d("test",bean.toString());
                // ThreadMode.MAIN delivers this on the main thread, so the view can be updated
                // directly here.
                mView.getCameraStateCallBack(bean);

            }
        }

    }



}
