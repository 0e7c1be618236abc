/*
 * Reads and writes a camera's three user/password pairs through the native layer and passes the
 * replies to a UserSetView. The constructor registers with the default EventBus and dettach
 * unregisters, so replies arrive only while the presenter is attached. onMsgCallBack receives
 * Bundles on the main thread and chooses a branch by their "CallBackType" string. setBean must
 * come before getUserParams or setUserParams, because both read the stored camera's device ID.
 * setUserParams keeps the submitted values so that a later successful set reply can store the
 * third pair in the local database.
 */
package com.rt.presenter;

import android.os.Bundle;
import android.util.Log;

import com.rt.P2PApp;
import com.rt.model.DataBaseHelper;
import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.UserInfoBean;
import com.rt.presenter.view.UserSetView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserSetPresenter extends BasePresenter<UserSetView> {
    DataBaseHelper dataBaseHelper = DataBaseHelper.getInstance(P2PApp.getP2PApp());
    /**
     * The camera being edited; both request methods and the camera-state branch read it.
     */
    CameraBean bean;
    /**
     * The last values sent by setUserParams, kept until the "call_back_set_user" reply arrives so
     * the success branch can save user3 and pwd3.
     */
    UserInfoBean infoBean;

    public UserSetPresenter(UserSetView view) {
        super(view);
        // This registration pairs with the unregister in dettach; without it onMsgCallBack never
        // receives the native replies.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    public void getUserParams() {
        // With no camera set, the method returns before arming the timeout or sending any request.
        if (this.bean== null) {
            Log.e("test", "bean== nlll");
            return;
        }
        // The timeout is armed before the request, and the matching reply branch clears it through
        // cancleTimeout.
        setTimeOut();
        // 66 requests the user parameters, answered by "call_back_type_param_user"
        RTNativeCaller.RTGetSystemParams(bean.getStrDeviceID(), 66);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCallBack(Bundle bundle) {
        String msgId = bundle.getString("CallBackType");
        // Bundles without a CallBackType are logged and ignored.
        if (msgId == null) {
            Log.d("test", "MainPreenter msgCallBack");
            return;
        }
        if (msgId.equals("call_back_type_param_user")) {
            cancleTimeout();
            String user1 = bundle.getString("user1");
            String pwd1 = bundle.getString("pwd1");
            String user2 = bundle.getString("user2");
            String pwd2 = bundle.getString("pwd2");
            String user3 = bundle.getString("user3");
            String pwd3 = bundle.getString("pwd3");
            // This local bean hides the CameraBean field, but only inside this branch.
            UserInfoBean bean = new UserInfoBean(user1, pwd1, user2, pwd2, user3, pwd3);
            mView.getUserParamsCallBack(bean);
        } else if (msgId.equals("call_back_set_user")) {
            cancleTimeout();
            String did = bundle.getString("did");
            int status = bundle.getInt("status");
            boolean state = false;
            // Only status 1 counts as success. For example, a reply with status 0 reports false to
            // the view and leaves the database unchanged.
            if (status == 1) {
                state = true;
            }
            if(state){
                //更新成功后 更新数据库
                dataBaseHelper.updateCameraUser(did,infoBean.getUser3(),infoBean.getPwd3());
            }
            mView.setUserParamsCallBack(state);

        } else if (msgId.contains("call_back_type_camera_state")) {
            int type = bundle.getInt("type");
            String did = bundle.getString("did");
            int state = bundle.getInt("state");
            // State events for other devices are dropped.
            if (!bean.getStrDeviceID().equals(did)) {
                return;
            }
            // The view hears only about changes: a repeated state with the same value triggers no
            // callback.
            if (bean.getOnLineState() != state) {
                bean.setOnLineState(state);
                mView.cameraOffLineCallBack(state);
            }
        }
    }


    @Override
    public void dettach() {
        super.dettach();
        EventBus.getDefault().unregister(this);
    }

    public void setBean(CameraBean bean) {
        this.bean = bean;
    }

    /**
     * No timeout is armed here. The result arrives later as a "call_back_set_user" Bundle.
     */
    public void setUserParams(UserInfoBean infoBean) {
        this.infoBean = infoBean;
        RTNativeCaller.RTUserSetting(bean.getStrDeviceID(), infoBean.getUser1(), infoBean.getPwd1(), infoBean.getUser2(), infoBean.getPwd2(), infoBean.getUser3(), infoBean.getPwd3());
    }
}
