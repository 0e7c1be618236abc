/*
 * Adds a camera by counting stored cameras, checking whether the device id is already stored,
 * opening a P2P session through RTNativeCaller, and then polling every three seconds for the
 * camera-state result that arrives over EventBus. onMsgCallBack records that result in cameraState
 * and isAddSucc. waitCameraStateResult reads those fields on the handler to decide whether to
 * update or create the database row before reporting to the view. The bean field links the two:
 * addCameraToDB sets it, incoming device ids are matched against it, and it is cleared once a
 * result has been reported. onStop ends the polling through isStop.
 */
package com.rt.presenter;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.rt.P2PApp;
import com.rt.model.DataBaseHelper;
import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;
import com.rt.presenter.view.AddCameraView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraAddPresenter extends BasePresenter<AddCameraView> {

    CameraBean bean;
    DataBaseHelper dataBaseHelper;
    /**
     * Set only by state messages for the current device; it stays false until state 2 arrives.
     */
    boolean isAddSucc = false;
    /**
     * -1 means no state message has arrived yet for the current add; both -1 and 0 keep the poll
     * running.
     */
    int cameraState = -1;


    public CameraAddPresenter(AddCameraView view) {
        super(view);
        dataBaseHelper = DataBaseHelper.getInstance(P2PApp.getP2PApp());
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        isStop=false;
    }

    @Override
    public void onStop() {
        isStop=true;
        try {
            if (bean != null) {
                // A session still reporting state 0 is stopped here; a finished add has already
                // stopped its session in the poll.
                if(cameraState==0) {
                    RTNativeCaller.RTStopPPPP(bean.getStrDeviceID());
                    Log.e("test", "--A--onStop---RTStopPPPP------");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("test", "------------addCameraPresenter---onStop-----------");
    }

    @Override
    public void dettach() {
        super.dettach();
        // Pairs with the register call in the constructor so the bus stops delivering to a
        // detached presenter.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCallBack(Bundle mBundle) {
        String mType = mBundle.getString("CallBackType");
        if (mType == null) {
            Log.d("test", "MainPreenter msgCallBack");
            return;
        }
        if (mType.contains("call_back_type_camera_state")) {
            int msgParam = mBundle.getInt("type");
            String did = mBundle.getString("did");
            int state = mBundle.getInt("state");
            // Messages that arrive before addCameraToDB, or after a result was reported, are
            // dropped.
            if (bean == null) {
                return;
            }
            if (!bean.getStrDeviceID().equals(did)) {
                Log.e("test", "-----aaaa-----");
                return;
            }
            // State 0 leaves isAddSucc unchanged, state 2 sets it and any other state clears it;
            // for example 0 then 2 gives true, while 2 then 3 gives false.
            if (state != 2) {
                if (state != 0) {
                    isAddSucc = false;
                }
            }
            if (state == 2) isAddSucc = true;
            cameraState = state;
        }
    }


    public void addCameraToDB(CameraBean bean) {
        this.bean = bean;
        // Reset before connecting so a stale result from a previous add cannot end the new poll
        // early.
        cameraState = -1;
        isAddSucc = false;
        Cursor cursor = dataBaseHelper.fetchAllCameras();
        if (cursor != null) {
            // With eight or more stored cameras the view is told the list is full and no
            // connection is started.
            if (cursor.getCount() >= 8) {
                mView.addCameraIsFullCallBack(true);
                cursor.close();
                return;
            } else {
                cursor.close();
            }
        }

        Cursor cursor1 = dataBaseHelper.fetchCamera(bean.getStrDeviceID());

        if (cursor1 != null) {
            // An existing row with this id makes the poll update that row instead of inserting a
            // second one.
            if (cursor1.getCount() >= 1) {
                bean.setHavedAdd(true);
            }
            cursor1.close();
        }

        RTNativeCaller.RTStartPPPP(bean.getStrDeviceID(), bean.getUser(), bean.getPwd());
        waitCameraStateResult();

    }

    private void waitCameraStateResult() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reschedules itself every 3000 ms until a state other than -1 or 0 arrives or
                // onStop sets isStop; there is no retry limit.
                if (cameraState == -1 || cameraState == 0) {
                    if (isStop) return;
                    waitCameraStateResult();
                    return;
                }

                // The P2P session is stopped before the database write so it does not stay open
                // after a successful add.
                if (isAddSucc) {
                    if (bean.getHavedAdd()) {
                        Log.d("test", "updateCamera=" + bean.toString());
                        RTNativeCaller.RTStopPPPP(bean.getStrDeviceID());
                        dataBaseHelper.updateCamera(bean.getStrDeviceID(), bean.getStrName(), bean.getStrDeviceID(), bean.getUser(), bean.getPwd(), bean.getStrWhere());
                    } else {
                        RTNativeCaller.RTStopPPPP(bean.getStrDeviceID());
                        Log.d("test", "createCamera=" + bean.toString());
                        dataBaseHelper.createCamera(bean.getStrName(), bean.getStrDeviceID(), bean.getUser(), bean.getPwd(), bean.getStrWhere(), bean.getStrMac(), bean.getStrIpAddr());
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                }
                mView.addCameraStateCallback(isAddSucc, cameraState);
                // Clearing bean makes any later state message for this device be ignored.
                bean = null;
            }
        }, 3000L);
    }


}
