/*
 * Requests a camera's system parameters with a timeout and passes the status reply to the view as
 * a CameraStatusBean. The constructor registers with the default EventBus, and dettach unregisters
 * it and cancels any pending timeout. setBean must come first, because getFirmwareParams returns
 * early while bean is null.
 */
package com.rt.presenter;

import android.os.Bundle;
import android.util.Log;

import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.CameraStatusBean;
import com.rt.presenter.view.FirmwareView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirmwarePresenter extends BasePresenter<FirmwareView> {


    CameraBean bean;

    public FirmwarePresenter(FirmwareView mView) {
        super(mView);
        EventBus.getDefault().register(this);
    }

    public void getFirmwareParams(){
        if(bean==null){
            Log.e("test","bean== nlll");
            return;
        }
        // The timeout is armed before request code 13 and cancelled when the status reply arrives
        // in onMsgCallBack.
        setTimeOut();
        RTNativeCaller.RTGetSystemParams(bean.getStrDeviceID(),13);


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
        // A Bundle with no type is logged and ignored.
        if(msgType == null)
        {
            Log.d("test","MainPreenter msgCallBack");
            return;
        }
        if (msgType.equals("call_back_type_param_camera_status")){
            // Any status reply cancels the timeout; did is read but never compared with bean's
            // device ID.
            cancleTimeout();

            String did = bundle.getString("did");
            String sysver = bundle.getString("sysver");
            String devname = bundle.getString("devname");
            String devid = bundle.getString("devid");
            int alarmstatus = bundle.getInt("alarmstatus");
            int sdcardstatus = bundle.getInt("sdcardstatus");
            int sdtotalsize = bundle.getInt("sdcardtotalsize");
            int sdremainsize = bundle.getInt("sdcardremainsize");
            CameraStatusBean statusBean=new CameraStatusBean(
                    sysver,
                    devname,
                    devid,
                    alarmstatus,
                    sdcardstatus,
                    sdtotalsize,
                    sdremainsize
            );
            // Bundle.getString gives null and getInt gives 0 for missing keys, so the view may
            // receive partly empty status data.
            mView.getFirmwareParamsCallback(statusBean);

        }

    }




    @Override
    public void dettach() {
        super.dettach();
        // The timeout started by getFirmwareParams is cancelled so it does not run on after the
        // presenter is detached.
        cancleTimeout();
        EventBus.getDefault().unregister(this);
    }


    public CameraBean getBean() {
        return bean;
    }

    public void setBean(CameraBean bean) {
        this.bean = bean;
    }
}
