/*
 * Waits for a camera to come back after its Wi-Fi change, reporting elapsed ticks to the view and
 * then reconnecting. The constructor starts a one-second Timer at once; its task posts the count
 * to the handler, and from the 62nd tick it restarts the PPPP connection and sets isConnecting.
 * onMsgCallBack reads its camera's state messages only while isConnecting, ending the wait with
 * success on state 2 or failure on any state other than 0. If more than 100 ticks pass, the handler
 * reports failure instead. dettach cancels the timer and task and unregisters from EventBus.
 */
package com.rt.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;
import com.rt.presenter.view.SetWifiStateView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetWifiStatePresenter extends BasePresenter<SetWifiStateView> {
    private Timer mTimer;
    private TimerTask mTimerTask;
    private final String TAG = "CamSetNetStatePresenter";
    /**
     * Tick counter, incremented once per Timer run on the Timer thread. The handler only receives
     * copies of it through Message.obj.
     */
    private int mTime = 0;
    /**
     * Becomes true once the reconnect is issued. onMsgCallBack ignores state messages until then
     * and clears the flag on a final state.
     */
    private boolean isConnecting =false;
    /**
     * Moves Timer events onto the looper of the thread that built the presenter. A message with
     * what 1 carries the tick count for display, and what 2 reports a timeout as a failed
     * connection.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                mView.onRefreshTimer((Integer) message.obj);
            } else if (message.what == 2) {
                mView.onCameraStatus(false);
            }
            return false;
        }
    });

    private CameraBean mBean=null;
    public SetWifiStatePresenter(SetWifiStateView view, CameraBean bean) {
        super(view);
        EventBus.getDefault().register(this);
        mBean = bean;
        mTimer = new Timer();
        // Timing begins here, so constructing the presenter starts both the countdown and the
        // later reconnect.
        startTiming();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void dettach() {
       // Cancels the Timer and its task and nulls both, so no more ticks reach the handler after
       // detaching.
       if(mTimer!=null){
           mTimer.cancel();
           mTimer = null;
       }
        if(mTimerTask!=null)
        {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        cancleTimeout();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCallBack(Bundle msg) {
        String callBackType = msg.getString("CallBackType");
        if (callBackType == null) {
            Log.d("test", "NetWorkWireLessSetPresenter msgCallBack");
            return;
        }
        // Only exact camera-state messages of this camera are handled, none before the reconnect
        // has been issued and none after the wait timed out. The did and state are only logged
        // before the device check.
        if (!callBackType.equals("call_back_type_camera_state") ) {
            return;
        }
        if(!isConnecting || mTime>100)
        {
            return;
        }
            String did = msg.getString("did");

            int state = msg.getInt("state");
            Log.i(TAG, "onMsgCallBack: MsgNotify type = "+msg.getInt("type") +", id = "+did+", state: "+state);
        if (!mBean.getStrDeviceID().equals(did)) {
            return;
        }
        // State 0 only logs and keeps waiting, 2 is success, and any other value ends the wait as
        // failure. Both final outcomes cancel the tick task, so the timeout message is never sent
        // afterwards.
        if (state == 0) {
            Log.i(TAG, "onMsgCallBack: 正在连接摄像机"+mBean.getStrDeviceID());
        } else if (state == 2) {
            Log.i(TAG, "onMsgCallBack: 连接摄像机成功"+mBean.getStrDeviceID());
            mTimerTask.cancel();
            mView.onCameraStatus(true);
            isConnecting = false;
        } else {
            mTimerTask.cancel();
            mView.onCameraStatus(false);
            isConnecting=false;
        }
    }

    private void startTiming(){
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // On the 102nd run, when mTime reaches 101, the task posts a failure and cancels
                // itself. The reconnect check below still runs for that last tick.
                if(mTime>100){
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = false;

                    handler.sendMessage(msg);
                    cancel();

                }else{
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = mTime;

                    handler.sendMessage(msg);
                }

                // From mTime 61 onward, each tick checks whether a reconnect is pending. The
                // isConnecting guard makes the stop/start pair run once per attempt.
                if (mTime>60){
                    if(!isConnecting&&mBean!=null){
                        Log.i(TAG, "run:开始连接" );
                        Log.i(TAG, "run: "+mBean.getStrDeviceID()+"连接" );
                        RTNativeCaller.RTStopPPPP(mBean.getStrDeviceID());
                        RTNativeCaller.RTStartPPPP(mBean.getStrDeviceID(), mBean.getUser(), mBean.getPwd());
                        isConnecting =true;
                    }

                }
                mTime++;
            }
        };
        // The first run comes after one second, then every second after that.
        mTimer.schedule(mTimerTask, 1000, 1000);
    }

}
