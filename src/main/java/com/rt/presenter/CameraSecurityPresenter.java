/*
 * Reads and writes a camera's alarm settings through the native layer, with a basic and an
 * extended parameter set. Each get method arms a timeout and sends a request code. Replies come
 * back as EventBus Bundles that onMsgCallBack tells apart by CallBackType: parameter replies are
 * turned into AlermBean or AlermExBean for the view, and set replies into a success flag. setBean
 * must be called first, because both the requests and the setters read the camera's device ID from
 * it. The constructor registers with the default EventBus and dettach unregisters it.
 */
package com.rt.presenter;

import android.os.Bundle;
import android.util.Log;

import com.rt.model.RTNativeCaller;
import com.rt.other.bean.AlermBean;
import com.rt.other.bean.AlermExBean;
import com.rt.other.bean.CameraBean;
import com.rt.presenter.view.CameraSecurityView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraSecurityPresenter extends BasePresenter<CameraSecurityView> {



    /**
     * Camera the requests and settings are sent to; the setters' parameters named bean are
     * settings objects, not this field.
     */
    CameraBean bean;
    AlermBean alermBean;

    public CameraSecurityPresenter(CameraSecurityView mView) {
        super(mView);
        EventBus.getDefault().register(this);
        // A single AlermBean is created once and filled in by every alert reply, so getAlermBean
        // returns the same instance the view last received.
        alermBean= new AlermBean();



    }

    public void getAlarmParams() {
        if(bean==null){
            Log.e("test","bean== nlll");
            return;
        }
        // The timeout is armed before the request and cancelled in onMsgCallBack when an alert or
        // set reply arrives.
        setTimeOut();
        RTNativeCaller.RTGetSystemParams(bean.getStrDeviceID(),72);
    }


    public void getAlarmParamsEx(){
        if(bean==null){
            Log.e("test","bean== nlll");
            return;
        }
        setTimeOut();
        // Same flow as getAlarmParams, with request code 85 instead of 72.
        RTNativeCaller.RTGetSystemParams(bean.getStrDeviceID(),85);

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
        // All bundles are ignored once isStop is set, and a null type does nothing.
        if(msgType != null && !isStop) {
            if (msgType.equals("call_back_type_param_alert")) {
                cancleTimeout();
                String did = bundle.getString("did");

                // Bundle.getInt returns 0 for a missing key, so an absent field reads as 0 rather
                // than failing.
                int motion_armed = bundle.getInt("motion_armed");
                int motion_sensitivity = bundle.getInt("motion_sensitivity");
                int input_armed = bundle.getInt("input_armed");
                int ioin_level = bundle.getInt("ioin_level");
                int iolinkage = bundle.getInt("iolinkage");
                int ioout_level = bundle.getInt("ioout_level");
                int alermpresetsit = bundle.getInt("alarmpresetsit");
                int mail = bundle.getInt("mail");
                int snapshot = bundle.getInt("snapshot");
                int record = bundle.getInt("record");
                int upload_interval = bundle.getInt("upload_interval");
                int schedule_enable = bundle.getInt("schedule_enable");
                int schedule_sun_0 = bundle.getInt("schedule_sun_0");
                int schedule_sun_1 = bundle.getInt("schedule_sun_1");
                int schedule_sun_2 = bundle.getInt("schedule_sun_2");
                int schedule_mon_0 = bundle.getInt("schedule_mon_0");
                int schedule_mon_1 = bundle.getInt("schedule_mon_1");
                int schedule_mon_2 = bundle.getInt("schedule_mon_2");
                int schedule_tue_0 = bundle.getInt("schedule_tue_0");
                int schedule_tue_1 = bundle.getInt("schedule_tue_1");
                int schedule_tue_2 = bundle.getInt("schedule_tue_2");
                int schedule_wed_0 = bundle.getInt("schedule_wed_0");
                int schedule_wed_1 = bundle.getInt("schedule_wed_1");
                int schedule_wed_2 = bundle.getInt("schedule_wed_2");
                int schedule_thu_0 = bundle.getInt("schedule_thu_0");
                int schedule_thu_1 = bundle.getInt("schedule_thu_1");
                int schedule_thu_2 = bundle.getInt("schedule_thu_2");
                int schedule_fri_0 = bundle.getInt("schedule_fri_0");
                int schedule_fri_1 = bundle.getInt("schedule_fri_1");
                int schedule_fri_2 = bundle.getInt("schedule_fri_2");
                int schedule_sat_0 = bundle.getInt("schedule_sat_0");
                int schedule_sat_1 = bundle.getInt("schedule_sat_1");
                int schedule_sat_2 = bundle.getInt("schedule_sat_2");



                alermBean.setDid(did);
                alermBean.setMotion_armed(motion_armed);
                alermBean.setMotion_sensitivity(motion_sensitivity);
                alermBean.setInput_armed(input_armed);
                alermBean.setIoin_level(ioin_level);
                alermBean.setIolinkage(iolinkage);
                alermBean.setIoout_level(ioout_level);
                alermBean.setAlermpresetsit(alermpresetsit);
                alermBean.setMail(mail);
                alermBean.setSnapshot(snapshot);
                alermBean.setRecord(record);
                alermBean.setUpload_interval(upload_interval);
                // The schedule values read above are not copied: schedule_enable is stored as 1
                // and every schedule slot as -1, whatever the device reported.
                alermBean.setSchedule_enable(1);
                alermBean.setSchedule_sun_0(-1);
                alermBean.setSchedule_sun_1(-1);
                alermBean.setSchedule_sun_2(-1);
                alermBean.setSchedule_mon_0(-1);
                alermBean.setSchedule_mon_1(-1);
                alermBean.setSchedule_mon_2(-1);
                alermBean.setSchedule_thu_0(-1);
                alermBean.setSchedule_thu_1(-1);
                alermBean.setSchedule_thu_2(-1);
                alermBean.setSchedule_wed_0(-1);
                alermBean.setSchedule_wed_1(-1);
                alermBean.setSchedule_wed_2(-1);
                alermBean.setSchedule_tue_0(-1);
                alermBean.setSchedule_tue_1(-1);
                alermBean.setSchedule_tue_2(-1);
                alermBean.setSchedule_fri_0(-1);
                alermBean.setSchedule_fri_1(-1);
                alermBean.setSchedule_fri_2(-1);
                alermBean.setSchedule_sat_0(-1);
                alermBean.setSchedule_sat_1(-1);
                alermBean.setSchedule_sat_2(-1);

                // The view receives the shared alermBean, so it reflects later alert replies as
                // well.
                mView.getAlarmParamsCallBack(alermBean);
                Log.d("test","alermBean = "+alermBean.toString());

            } else   if(msgType.equals("call_back_set_alarm")){
                cancleTimeout();
                String did = bundle.getString("did");
               int state= bundle.getInt("status");
                // Only status 1 counts as success; 0 or a missing key gives false.
                mView.setAlarmParamsCallBack(state==1);

            }else if(msgType.equals("call_back_set_alarm_ex")){
                cancleTimeout();
                String did = bundle.getString("did");

                int state= bundle.getInt("status");
                // Same rule as the basic set reply: status 1 is true and anything else is false.
                mView.setAlarmParamsExCallBack(state==1);
            }
            else if (msgType.equals("call_back_type_param_alert_ex")){//移动和i/o报警扩展参数
                cancleTimeout();
                String did = bundle.getString("did");
                int mdSensitive= bundle.getInt("mdSensitive");//灵敏度
                int mdInterval= bundle.getInt("mdInterval");//间隔
                int mdEmailSnap= bundle.getInt("mdEmailSnap");//报警发送邮件时是否发送图片
                int mdFtpSnap= bundle.getInt("mdFtpSnap");//报警发送邮件时是否在ftp上传图片
                int mdFtpRec= bundle.getInt("mdFtpRec");//报警发送邮件时是否在ftp上传视频文件

                int ioEnable= bundle.getInt("ioEnable");
                int ioInterval= bundle.getInt("ioInterval");
                int ioEmailSnap= bundle.getInt("ioEmailSnap");
                int ioFtpSnap= bundle.getInt("ioFtpSnap");
                int ioFtpRec= bundle.getInt("ioFtpRec");

                // The ten values are passed in constructor order, with the motion fields first and
                // then the I/O fields.
                AlermExBean alermExBean=new AlermExBean(
                        mdSensitive,
                        mdInterval,
                        mdEmailSnap,
                        mdFtpSnap,
                        mdFtpRec,
                        ioEnable,
                        ioInterval,
                        ioEmailSnap,
                        ioFtpSnap,
                        ioFtpRec
                );
                mView.getAlarmParamsExCallBack(alermExBean);
            }

        }
    }


    /**
     * The device ID comes from the field this.bean, and the settings come from the parameter.
     * schedule_enable is taken from the parameter, while every schedule slot is sent as -1.
     */
    public void setAlermParams(AlermBean bean) {

        if(bean != null)
        {
            Log.d("test",bean.toString());
            RTNativeCaller.RTAlarmSetting(this.bean.getStrDeviceID(), bean.getMotion_armed(), bean.getMotion_sensitivity(), bean.getInput_armed(), bean.getIoin_level(), bean.getIolinkage(), bean.getIoout_level(),bean.getAlermpresetsit(),bean.getMail(),bean.getSnapshot(),bean.getRecord(),bean.getUpload_interval(),bean.getSchedule_enable(),-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1
            );

        }
        else
        {
            // A null argument is only logged, and no setting is sent.
            Log.d("test","faile = "+bean);
        }
    }
    public void setAlermParamsEx(AlermExBean bean){
        if (bean!=null){
            Log.d("test",bean.toString());
            // A null argument is skipped without logging. The success of this call is reported
            // later through the call_back_set_alarm_ex branch.
            RTNativeCaller.RTAlarmEXSetting(this.bean.getStrDeviceID(),bean.getMdSensitive(),bean.getMdInterval(),bean.getMdEmailSnap(),bean.getMdFtpSnap(),bean.getMdFtpRec(),bean.getIoEnable(),bean.getIoInterval(),bean.getIoEmailSnap(),bean.getIoFtpSnap(),bean.getIoFtpRec());
        }
    }

    public CameraBean getBean() {
        return bean;
    }

    public void setBean(CameraBean bean) {
        this.bean = bean;
    }

    @Override
    public void dettach() {
        super.dettach();
        EventBus.getDefault().unregister(this);
    }

    public AlermBean getAlermBean() {
        return alermBean;
    }
}
