/*
 * Reads and writes one camera's mail notification settings through RTNativeCaller and reports the
 * results to the view. After setBean, getMailParams arms the timeout and requests the parameters.
 * The email callback packs them into a MailBean for the view, and the set-mail callback reports
 * success to the view. The same bus handler also follows camera state bundles for the current
 * device and tells the view only when the online state changes. Registration happens in the
 * constructor and is undone in dettach.
 */
package com.rt.presenter;

import android.os.Bundle;
import android.util.Log;

import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.MailBean;
import com.rt.presenter.view.MailSetView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MailSetPresenter extends BasePresenter<MailSetView> {

    public MailSetPresenter(MailSetView view) {
        super(view);
        EventBus.getDefault().register(this);
    }

    CameraBean bean;
    public void getMailParams(){
        // With no camera set there is no device id, so nothing is requested and no timeout is
        // armed.
        if (bean==null){
            Log.e("test","bean== nlll");
            return;
        }
        setTimeOut();
        RTNativeCaller.RTGetSystemParams(bean.getStrDeviceID(), 69);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCallBack(Bundle bundle) {
        String callBackType = bundle.getString("CallBackType");
        if (callBackType == null) {
            Log.d("test", "MainPreenter msgCallBack");
            return;
        }
        if (callBackType.equals("call_back_type_param_email")){
            cancleTimeout();
            String svr = bundle.getString("svr");
            String user = bundle.getString("user");
            String sender = bundle.getString("sender");
            String receiver1 = bundle.getString("receiver1");
            String receiver2 = bundle.getString("receiver2");
            String receiver3 = bundle.getString("receiver3");
            String receiver4 = bundle.getString("receiver4");
            String pwd = bundle.getString("pwd");
            int port = bundle.getInt("port");
            int ssl = bundle.getInt("ssl");

            MailBean bean = new MailBean(svr,user,port,pwd,ssl,sender,receiver1,receiver2,receiver3,receiver4);
            Log.d("test",bean.toString());
            mView.getMailParamsCallBack(bean);
        }else if (callBackType.equals("call_back_set_mail")){
            cancleTimeout();
            String did = bundle.getString("did");
            int status = bundle.getInt("status");
            // Only a status of 1 counts as success; any other value is reported as failure.
            mView.setMailParamsCallBack(status == 1);
        }else if (callBackType.contains("call_back_type_camera_state")) {
            int type = bundle.getInt("type");
            String did = bundle.getString("did");
            int state = bundle.getInt("state");
            if (bean == null || !bean.getStrDeviceID().equals(did))
                return;
            // The stored bean is updated before the view is told, so a repeated identical state
            // produces no second callback.
            if (bean.getOnLineState()!=state){
                bean.setOnLineState(state);
                mView.cameraOffLineCallBack(state);
            }
        }

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    public void setEmailParams(MailBean mailBean){

        // When the mail bean is unchecked, the user and password are changed to empty strings in
        // place on the bean the caller passed, so the device receives no credentials.
        if (!mailBean.isChecked()){
            mailBean.setUser("");
            mailBean.setPwd("");
        }

        // The device's reply arrives later as a call_back_set_mail bundle handled in
        // onMsgCallBack.
        RTNativeCaller.RTMailSetting(bean.getStrDeviceID(),
                mailBean.getSvr(),
                mailBean.getPort(),
                mailBean.getUser(),
                mailBean.getPwd(),
                mailBean.getSsl(),
                mailBean.getSender(),
                mailBean.getReceiver1(),
                mailBean.getReceiver2(),
                mailBean.getReceiver3(),
                mailBean.getReceiver4());

    }

    @Override
    public void dettach() {
        super.dettach();
        EventBus.getDefault().unregister(this);
    }

    public void setBean(CameraBean bean) {
        this.bean = bean;
    }

    public CameraBean getBean() {
        return bean;
    }
}
