/*
 * Supports a camera password change: it reads the stored password from the local database, writes
 * the updated camera record, and listens on EventBus for camera state events. updateCameraToDB
 * sets isChangePwd, which switches onMsgCallBack from only refreshing the bean's online state to
 * recording cameraState and isUpdateSucc. The constructor registers with the default EventBus and
 * dettach unregisters it.
 */
package com.rt.presenter;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.rt.P2PApp;
import com.rt.model.DataBaseHelper;
import com.rt.other.bean.CameraBean;
import com.rt.presenter.view.CameraPwdSetView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraPwdSetPresenter extends BasePresenter<CameraPwdSetView>{


    /**
     * One database helper per presenter, taken from the application context when the presenter is
     * built.
     */
    DataBaseHelper dataBaseHelper = DataBaseHelper.getInstance(P2PApp.getP2PApp());//获取数据库实例

    CameraBean bean;
    /**
     * -1 means no state has been recorded yet; after that it holds the last state received while
     * isChangePwd was true, or 2 once updateCameraToDB has run.
     */
    int cameraState=-1;
    boolean isUpdateSucc;
    boolean isChangePwd=false;



    public CameraPwdSetPresenter(CameraPwdSetView mView) {
        super(mView);
        EventBus.getDefault().register(this);
    }


    public String getCameraPwdByDB(CameraBean ca){
        // The password is read from column index 4 of the cursor's current row; a null or empty
        // cursor leaves the result null.
        Cursor c = dataBaseHelper.fetchCamera(ca.getStrDeviceID());
        String pwd=null;
        if (c!=null){
            if (c.getCount()>0){
                pwd=c.getString(4);
            }
            // The cursor is closed whether or not a row was found.
            c.close();
        }
        return pwd;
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

        // contains rather than equals, so any type string that includes this text is handled here.
        if(msgType.contains("call_back_type_camera_state")) {

            int type = bundle.getInt("type");
            String did = bundle.getString("did");
            int iStateValue = bundle.getInt("state");

            if(bean==null){
                Log.e("test","-----bean == null-----");
                return;
            }
            // State events for other devices are dropped, so a bean must be set and its device ID
            // must match the event's did.
            if (!bean.getStrDeviceID().equals(did)){
                Log.e("test","-----aaaa-----");
                return;
            }
            // Until a password change has started, a state event only refreshes the bean's online
            // state and nothing is sent to the view.
            if (isChangePwd==false){
                bean.setOnLineState(iStateValue);
                Log.e("test","-----!isChangePwd-----");

                return;

            }

            // 状态为0时保持原结果
            if (iStateValue!=2&&iStateValue!=0){
                isUpdateSucc=false;

            }else if (iStateValue==2){
                isUpdateSucc=true;

            }

            // Every value is recorded, including 0; this handler never notifies the view.
            cameraState=iStateValue;
            Log.e("test","-----!cameraState-----");
        }

    }



    public void updateCameraToDB(CameraBean bean){//更新密码成功后调用更新数据库
        this.bean=bean;
        isChangePwd=true;//如果不等于true,callback 仅仅更新ui,不更新数据库
        // The device ID is passed in both ID positions. Success with state 2 is reported to the
        // view at once, without waiting for a state callback.
        if (dataBaseHelper!=null){
            dataBaseHelper.updateCamera(this.bean.getStrDeviceID(),this.bean.getStrName(),this.bean.getStrDeviceID(),this.bean.getUser(),this.bean.getPwd(),this.bean.getStrWhere());
            isUpdateSucc=true;
            cameraState=2;
            mView.addCameraStateCallback(isUpdateSucc,cameraState);
        }
    }
    /**
     * Checks every 3000 ms on handler: it stops while cameraState is still -1 and reschedules
     * itself while it is 0, unless stopped. For any other state it writes the record if
     * isUpdateSucc is set and then reports to the view.
     */
    private void waitCameraStateResult() {


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (cameraState==-1){
                    return;
                }


                if (cameraState==0){
                    if (isStop){
                        return;
                    }
                    waitCameraStateResult();
                }else {

                    if (isUpdateSucc){
                        Log.d("test","updateCamera="+bean.toString());
                        dataBaseHelper.updateCamera(bean.getStrDeviceID(),bean.getStrName(),bean.getStrDeviceID(),bean.getUser(),bean.getPwd(),bean.getStrWhere());
                        try {
                            // The view is notified only after a 500 ms pause that follows the
                            // database write.
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    mView.addCameraStateCallback(isUpdateSucc,cameraState);
                }
            }
        },3000);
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
}
