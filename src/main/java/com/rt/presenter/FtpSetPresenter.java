/*
 * Reads and writes a camera's FTP upload settings through the native layer and follows the
 * camera's online state. getFtpParams arms a timeout and sends request code 68. onMsgCallBack then
 * turns the parameter reply into an FtpBean and the set reply into a success flag, and both
 * replies cancel the timeout. setBean must be called first, because requests, settings and state
 * checks all read the bean. The constructor registers with the default EventBus and dettach
 * unregisters it.
 */
package com.rt.presenter;

import android.os.Bundle;
import android.util.Log;

import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.FtpBean;
import com.rt.presenter.view.FtpSetView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FtpSetPresenter extends BasePresenter<FtpSetView>{


    CameraBean bean;

    public FtpSetPresenter(FtpSetView mView) {
        super(mView);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }




    public void getFtpParams(){
        if(bean==null){
            Log.e("test","bean== nlll");
            return;
        }
        setTimeOut();
        Log.d("test","getFtpParams="+bean.toString());
        // The reply comes back through onMsgCallBack as call_back_type_param_ftp.
        RTNativeCaller.RTGetSystemParams(bean.getStrDeviceID(),68);
    }

    public void setFtpParams( FtpBean ftpBean) {
        // Argument order is server, user, password, directory, port, mode and interval, which
        // differs from the FtpBean constructor order. The device ID comes from this.bean.
        RTNativeCaller.RTFtpSetting(this.bean.getStrDeviceID(), ftpBean.getSvr_ftp(), ftpBean.getUser(), ftpBean.getPwd(), ftpBean.getDir()
                , ftpBean.getPort(), ftpBean.getMode(), ftpBean.getUpload_interval());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCallBack(Bundle bundle){
        String msgType = bundle.getString("CallBackType");
        if(msgType == null)
        {
            Log.d("test","MainPreenter msgCallBack");
            return;
        }
        if (msgType.equals("call_back_type_param_ftp")){//回调获取ftp设置参数
            cancleTimeout();
            String svr_ftp = bundle.getString("svr_ftp");
            String user = bundle.getString("user");
            String pwd = bundle.getString("pwd");
            String dir = bundle.getString("dir");
            int mode = bundle.getInt("mode");
            int port = bundle.getInt("port");
            int upload_interval = bundle.getInt("upload_interval");

            // Constructor order is server, user, password, port, mode, interval and directory; the
            // setters below assign the same values again.
            FtpBean ftpBean=new FtpBean(
                    svr_ftp,
                    user,
                    pwd,
                    port,
                    mode,
                    upload_interval,
                    dir
            );
            ftpBean.setSvr_ftp(svr_ftp);
            ftpBean.setUpload_interval(upload_interval);
            ftpBean.setUser(user);
            ftpBean.setPwd(pwd);
            ftpBean.setPort(port);
            ftpBean.setDir(dir);
            ftpBean.setMode(mode);

            Log.d("test","ftpBean="+ftpBean.toString());
            mView.getFtpParamsCallback(ftpBean);

        }else if (msgType.equals("call_back_set_ftp")){//回调设置ftp参数
            cancleTimeout();
            String did = bundle.getString("did");
            int status = bundle.getInt("status");//0 fail 1success
            mView.setFtpParamsCallBack(status==1);


        }
        else if(msgType.contains("call_back_type_camera_state")){

            int type = bundle.getInt("type");
            String did = bundle.getString("did");
            int iStateValue = bundle.getInt("state");

            // bean must already be set, because it is dereferenced here with no null check.
            if(!bean.getStrDeviceID().equals(did)){
                return;
            }
            // The view hears only about changes; for example, a bean at state 1 that receives
            // state 1 again stays silent.
            if(bean.getOnLineState()!= iStateValue)
            {
                bean.setOnLineState(iStateValue);
                mView.cameraOffLineCallBack(iStateValue);
            }
        }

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
