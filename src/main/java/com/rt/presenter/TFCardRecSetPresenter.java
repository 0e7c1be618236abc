/*
 * Reads and changes a camera's TF card recording setup through RTNativeCaller. The two getters arm
 * the base timeout and request different parameter groups. Their EventBus replies either become a
 * fresh SDRecordParamBean for the view or pass the record-mode flags straight to it.
 * setRecordState and fromatSDCard send commands without a timeout. All requests read the
 * CameraBean given through setBean, and the presenter stays registered with EventBus from
 * construction until dettach.
 */
package com.rt.presenter;

import android.os.Bundle;
import android.util.Log;

import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.SDRecordParamBean;
import com.rt.presenter.view.TFCardRecSetView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TFCardRecSetPresenter extends BasePresenter<TFCardRecSetView> {
    CameraBean bean;
    /**
     * Replaced with a new object on every schedule reply rather than being updated in place.
     */
    SDRecordParamBean sDRecordParamBean;

    public TFCardRecSetPresenter(TFCardRecSetView view) {
        super(view);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    public CameraBean getBean() {
        return bean;
    }

    public void setBean(CameraBean bean) {
        this.bean = bean;
    }

    /**
     * Skipped without a bean. The schedule reply handled in onMsgCallBack cancels the timeout
     * armed here.
     */
    public void getTFCardParams() {
        if (bean == null) {
            Log.e("test", "bean== nlll");
            return;
        }
        setTimeOut();
        RTNativeCaller.RTGetSystemParams(bean.getStrDeviceID(), 22);
    }

    /**
     * Same pattern with a different request code. Either reply type cancels the pending timeout.
     */
    public void getTFRecCardParams() {
        if (bean == null) {
            Log.e("test", "bean== nlll");
            return;
        }
        setTimeOut();
        RTNativeCaller.RTGetSystemParams(bean.getStrDeviceID(), 81);
    }

    /**
     * Sends the two flags with no timeout and no reply handling of its own; bean must be set.
     */
    public void setRecordState(int timeRecord, int motionRecord) {

        RTNativeCaller.RTSetRecordMode(bean.getStrDeviceID(), timeRecord, motionRecord);
    }

    /**
     * Formats the card immediately, with no confirmation step or timeout; bean must be set.
     */
    public void fromatSDCard() {
        RTNativeCaller.RTFormatSD(bean.getStrDeviceID());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCallBack(Bundle msg) {
        String callBackType = msg.getString("CallBackType");
        if (callBackType == null) {
            Log.d("test", "MainPreenter msgCallBack");
            return;
        }
        // The keys map onto differently named fields. For example, record_cover_enable goes to
        // setRecord_conver_enable. sdtotal and sdfree are passed through as ints.
        if (callBackType.equals("call_back_type_record_Sch")) {
            cancleTimeout();
            String did = msg.getString("did");
            int coverEnable = msg.getInt("record_cover_enable");
            int recordTimer = msg.getInt("record_timer");
            int timeEnable = msg.getInt("record_time_enable");
            int sdState = msg.getInt("record_sd_status");
            int sdTotal = msg.getInt("sdtotal");
            int sdFree = msg.getInt("sdfree");
            int record_size = msg.getInt("record_size");
            sDRecordParamBean = new SDRecordParamBean();
            sDRecordParamBean.setRecord_conver_enable(coverEnable);
            sDRecordParamBean.setRecord_timer(recordTimer);
            sDRecordParamBean.setRecord_size(record_size);
            sDRecordParamBean.setRecord_time_enable(timeEnable);
            sDRecordParamBean.setRecord_sd_status(sdState);
            sDRecordParamBean.setSdtotal(sdTotal);
            sDRecordParamBean.setSdfree(sdFree);
            mView.getTFCardParamsCallBack(sDRecordParamBean);
        } else if (callBackType.equals("call_back_type_record_mode")) {
            cancleTimeout();
            String did = msg.getString("did");
            msg.putString("did", did);
            int motionRecEnable = msg.getInt("motionRecEnable");

            int timeRecEnable = msg.getInt("timeRecEnable");

            mView.getTFCardRecModeCallback(did, motionRecEnable, timeRecEnable);
        }

    }



    @Override
    public void dettach() {
        // Detaches the view, unregisters from EventBus, then cancels any outstanding timeout so it
        // cannot fire after detaching.
        super.dettach();
        EventBus.getDefault().unregister(this);
        cancleTimeout();
    }
}
