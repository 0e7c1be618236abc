/*
 * Drives a device's TF card settings screen. Each request method first checks that a CameraBean is
 * set, then sends a command for that device through RTNativeCaller; most of them also arm
 * setTimeOut. Replies come back later as EventBus Bundles on the main thread. onMsgCallBack picks
 * a branch by the CallBackType string, calls cancleTimeout, rebuilds the cached parameter beans
 * and passes the results to the TFCardSetView. setBean must come before any request, and dettach
 * must be called when the view goes away so the EventBus registration made in the constructor is
 * removed.
 */
package com.rt.presenter;

import android.os.Bundle;
import android.util.Log;

import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.SDRecordParamBean;
import com.rt.other.bean.SDRecordParamExBean;
import com.rt.presenter.view.TFCardSetView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TFCardSetPresenter extends BasePresenter<TFCardSetView> {
    /**
     * Camera whose device ID addresses every command; it stays null until setBean, and every
     * request method returns early while it is null.
     */
    CameraBean bean;
    /**
     * Last schedule parameters reported by the device, replaced wholesale on each
     * call_back_type_record_Sch reply; setRecordState resends its other fields.
     */
    SDRecordParamBean sDRecordParamBean;
    /**
     * Extended recording parameters, set either from the call_back_type_record_ex reply or from
     * the last value passed to setTFCardParamsEx.
     */
    SDRecordParamExBean sdRecordParamExBean;

    public TFCardSetPresenter(TFCardSetView mView) {
        super(mView);
        // This registration pairs with the unregister in dettach; without it onMsgCallBack never
        // receives replies.
        EventBus.getDefault().register(this);
    }
    public void getTFCardParams(){
        if (bean==null){
            Log.e("test","bean== nlll");
            return;
        }
        // The timeout is armed before request 22 is sent, and the call_back_type_record_Sch reply
        // cancels it.
        setTimeOut();
        RTNativeCaller.RTGetSystemParams(bean.getStrDeviceID(), 22);
    }
    public void setRecordState(int state){
        if (bean==null||sDRecordParamBean==null){
            Log.e("test","bean== nlll");
            return;
        }
        // Only the record-time-enable flag changes here. Cover, timer and size are resent from the
        // cached sDRecordParamBean, so a schedule reply or setsDRecordParamBean must have filled
        // it first; until then nothing is sent. All trailing arguments are passed as -1, and the result arrives as
        // call_back_set_record_sch.
        sDRecordParamBean.setRecord_time_enable(state);
        RTNativeCaller.RTSDRecordSetting(bean.getStrDeviceID(), sDRecordParamBean.getRecord_conver_enable(), sDRecordParamBean.getRecord_timer(), sDRecordParamBean.getRecord_size(), sDRecordParamBean.getRecord_time_enable(), -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1);
    }

    public void getTFCardParamsEx(){
        if (bean==null){
            Log.e("test","bean== nlll");
            return;
        }
        // Request 87 asks for the extended parameters; unlike getTFCardParams no timeout is armed,
        // and the reply arrives as call_back_type_record_ex.
        RTNativeCaller.RTGetSystemParams(bean.getStrDeviceID(), 87);
    }
    public void setTFCardParamsEx(SDRecordParamExBean sdRecordParamExBean){
        if (bean==null){
            Log.e("test","bean== nlll");
            return;
        }
        // The argument is cached before sending. The outcome arrives as call_back_set_rec_ex,
        // which carries only a status, not the applied values.
        this.sdRecordParamExBean = sdRecordParamExBean;
        Log.d("test","sdRecordParamExBean="+sdRecordParamExBean.toString());
        RTNativeCaller.RTSDRecordEXSetting(bean.getStrDeviceID(), sdRecordParamExBean.getSdRecMode()
                ,sdRecordParamExBean.getFullRecTime(),
                sdRecordParamExBean.getAlarmRecTime(), sdRecordParamExBean.getTimelapseRecEnable(),
                sdRecordParamExBean.getTimelapseRecTime(),
                1);
    }
    public void fromatSDCard(){
        if (bean==null){
            Log.e("test","bean== nlll");
            return;
        }
        // The format result arrives as call_back_set_format_sd, which cancels this timeout.
        setTimeOut();
        RTNativeCaller.RTFormatSD(bean.getStrDeviceID());
    }
    public void uninstallTfCard(){
        if (bean==null){
            Log.e("test","bean== nlll");
            return;
        }
        // The unmount result arrives as call_back_set_unmount_sd, which cancels this timeout.
        setTimeOut();
        RTNativeCaller.RTUninstallSD(bean.getStrDeviceID());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCallBack(Bundle bundle){
        // A bundle without CallBackType is ignored.
        String type = bundle.getString("CallBackType");
        if (type==null){
            Log.d("test","MainPreenter msgCallBack");
            return;
        }
        // Each reply branch cancels the pending timeout before reading its fields; the set replies
        // map status 0 to true and any other value to false.
        if (type.equals("call_back_type_record_Sch")){
            cancleTimeout();
            String did = bundle.getString("did");
            int record_cover_enable = bundle.getInt("record_cover_enable");
            int record_timer = bundle.getInt("record_timer");
            int record_time_enable = bundle.getInt("record_time_enable");
            int record_sd_status = bundle.getInt("record_sd_status");
            int sdtotal = bundle.getInt("sdtotal");
            int sdfree = bundle.getInt("sdfree");
            int record_size = bundle.getInt("record_size");
            // A new bean is built for every reply, so an object the view received earlier keeps
            // its old values.
            sDRecordParamBean =new SDRecordParamBean();
            sDRecordParamBean.setDid(did);
            sDRecordParamBean.setRecord_conver_enable(record_cover_enable);
            sDRecordParamBean.setRecord_timer(record_timer);
            sDRecordParamBean.setRecord_size(record_size);
            sDRecordParamBean.setRecord_time_enable(record_time_enable);
            sDRecordParamBean.setRecord_sd_status(record_sd_status);
            sDRecordParamBean.setSdtotal(sdtotal);
            sDRecordParamBean.setSdfree(sdfree);
            Log.d("test",sDRecordParamBean.toString());
            mView.getTFCardParamsCallBack(sDRecordParamBean);
        }else if (type.equals("call_back_type_record_ex")){
            cancleTimeout();
            String did = bundle.getString("did");
            int sdRecMode = bundle.getInt("sdRecMode");
            int fullRecTime = bundle.getInt("fullRecTime");
            int alarmRecTime = bundle.getInt("alarmRecTime");
            // Only the device ID, the mode and the two record times are taken from this reply.
            sdRecordParamExBean = new SDRecordParamExBean(did,sdRecMode,fullRecTime,alarmRecTime);
            Log.d("test",sdRecordParamExBean.toString());
            mView.getTFCardParamsExCallBack(sdRecordParamExBean);
        }else if (type.equals("call_back_set_record_sch")){
            cancleTimeout();
            int status = bundle.getInt("status");
            mView.setRecordStateCallBack((status==0)?true:false);
        }else if (type.equals("call_back_set_rec_ex")){
            cancleTimeout();
            int status = bundle.getInt("status");
            mView.setRecordExStateCallBack((status==0)?true:false);
        }else if (type.equals("call_back_set_unmount_sd")){
            cancleTimeout();
            int status = bundle.getInt("status");
            mView.setUninstallTfCardCallBack((status==0)?true:false);
        }else if (type.equals("call_back_set_format_sd")){
            cancleTimeout();
            int status = bundle.getInt("status");
            mView.formatSDStateCallBack((status==0)?true:false);
        }else if (type.contains("call_back_type_camera_state")){
            bundle.getInt("type");
            String did = bundle.getString("did");
            int current_state = bundle.getInt("state");
            if (!bean.getStrDeviceID().equals(did)){
                return;
            }
            if (bean.getOnLineState()==current_state){
                return;
            }else {
                bean.setOnLineState(current_state);
                mView.cameraOffLineCallBack(current_state);
            }
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Stopping the screen cancels any pending timeout so it does not fire while the screen is
        // hidden.
        cancleTimeout();
    }

    @Override
    public void dettach() {
        super.dettach();
        // Unregistering stops EventBus from calling into this presenter after the view is gone.
        EventBus.getDefault().unregister(this);
        cancleTimeout();
    }

    public CameraBean getBean() {
        return bean;
    }

    /**
     * Must be set before any request method is called and before device state events arrive, since
     * the state branch reads it.
     */
    public void setBean(CameraBean bean) {
        this.bean = bean;
    }

    public SDRecordParamBean getsDRecordParamBean() {
        return sDRecordParamBean;
    }

    public void setsDRecordParamBean(SDRecordParamBean sDRecordParamBean) {
        this.sDRecordParamBean = sDRecordParamBean;
    }
}
