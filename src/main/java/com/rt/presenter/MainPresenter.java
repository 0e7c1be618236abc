/*
 * Keeps the in-memory list of stored cameras in step with the camera database and with events from
 * the native P2P layer, and forwards the results to a MainView. The lifecycle hooks drive it:
 * onStart reloads the table through getCameraFromDB, merges the rows into beans by device id and
 * starts a background thread that connects each listed camera. onStop tears down live video and
 * search once, and does not repeat that until the next onStart. Native results arrive as Bundles
 * posted on EventBus and are dispatched by their CallBackType key in onMsgCallBack on the main
 * thread, which updates the matching bean and calls the view. beans is the state shared by the
 * reload, the connect thread and the callbacks.
 */
package com.rt.presenter;

import android.app.Activity;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;

import com.rt.P2PApp;
import com.rt.model.DataBaseHelper;
import com.rt.model.RTNativeCallBack;
import com.rt.model.RTNativeCaller;
import com.rt.model.RTVideoLive;
import com.rt.other.bean.ApabilityBean;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.SDRecordParamBean;
import com.rt.other.utils.PermissionManager;
import com.rt.other.utils.Utils;
import com.rt.presenter.view.MainView;
import com.oblanor.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPresenter extends BasePresenter<MainView> {

    private final String TAG = "MainPresenter";
    /**
     * Cameras known to this presenter, normally one per device id as merged by getCameraFromDB;
     * getBeans hands out this same list object.
     */
    private ArrayList<CameraBean> beans;
    private DataBaseHelper dataBaseHelper;
    /**
     * Set by onStop and cleared by onStart; it makes repeated onStop calls skip the native
     * teardown and makes search results be dropped while stopped.
     */
    private boolean isOnStop = false;
    /**
     * Only cleared in onStop here; start_showlive events reach the view only while it is true.
     */
    private boolean isPreView = false;
    private Surface mSurface;
    public SDRecordParamBean sDRecordParamBean;
    private int audioFormat = 0;
    private int videoFormat = 0;
    private int liveType = 1;
    /**
     * Tracks whether a native search is running, so start and stop each reach the native side once
     * per transition.
     */
    private boolean mIsSearchCamera = false;

    /**
     * Registers on EventBus so onMsgCallBack receives native events; dettach must unregister, or
     * the bus keeps a reference to this presenter. The view's context is cast to Activity for the
     * permission check, so the view must be backed by an Activity.
     */
    public MainPresenter(MainView view) {
        super(view);
        Log.i(TAG, "MainPresenter: ");
        EventBus.getDefault().register(this);
        dataBaseHelper = DataBaseHelper.getInstance(P2PApp.getP2PApp());
        beans = new ArrayList<>(10);
        PermissionManager.checkPermission((Activity) view.getMyContext(), PermissionManager.pers);
    }

    @Override
    public void onStart() {
        // Cleared before reloading so that the next onStop runs its teardown again.
        isOnStop = false;
        getCameraFromDB();//刷新设备状态
    }

    @Override
    public void onStop() {

        if (!isOnStop) {
            isPreView = false;
            RTVideoLive.stopPlay();
            RTVideoLive.exit();
            stopSearchCameras();
            // Clears each bean's preview flag so no camera stays marked as previewing after the
            // stream has been stopped.
            for (CameraBean bean : beans) {
                if (bean.getPreViewing()) {
                    bean.setPreViewing(false);
                }
            }
        }
        isOnStop = true;
    }

    /**
     * Stops the native connection of every listed camera through stopConnectCamera, which also
     * marks each with state 4, and only then destroys the native callback.
     */
    public void onDestroy() {
        //释放所有连接
        for (CameraBean bean : beans) {
            stopConnectCamera(bean.getStrDeviceID());
        }

        RTNativeCallBack.destoryCallBack();
        Log.i(TAG, "onDestroy: RTNativeCallBack.destoryCallBack()");
    }

    /**
     * 释放资源
     */
    @Override
    public void dettach() {
        // After this, database calls go through a closed helper, and EventBus no longer delivers
        // events to onMsgCallBack.
        super.dettach();
        Log.i(TAG, "dettach: ");
        if (dataBaseHelper != null)
            dataBaseHelper.close();
        EventBus.getDefault().unregister(this);
        Log.d(TAG, "MainPresenter dettach");
    }

    /**
     * Public entry point for a reload; merging and reconnecting happen in getCameraFromDB.
     */
    public void frushCamerasState() {
        Log.i(TAG, "frushCamerasState: ");
        getCameraFromDB();
    }

    /**
     * Chooses by the bean's last reported state: with state 2 or 10 only RTLoginPPPP is called,
     * keeping the link; with any other state, for example 4 after a stop, the old link is stopped
     * first and RTStartPPPP is called with the stored user and password. Runs on the connect
     * thread started by getCameraFromDB.
     */
    public void startConnectCamera(CameraBean bean) {
        Log.i(TAG, "startConnectCamera: bean.getOnLineState()=" + bean.getOnLineState());
        if (bean.getOnLineState() == 2 || bean.getOnLineState() == 10) {
            RTNativeCaller.RTLoginPPPP(bean.getStrDeviceID());
        } else {
            //先释放连接
            Log.i(TAG, "startConnectCamera: bean" + bean.toString());
            stopConnectCamera(bean.getStrDeviceID());
            RTNativeCaller.RTStartPPPP(bean.getStrDeviceID(), bean.getUser(), bean.getPwd());
        }
    }

    /**
     * Matches every bean with this id, not only the first, and sets state 4 before the native
     * stop, so a later startConnectCamera takes the full reconnect path. A null id throws, since
     * equals is called on it.
     */
    public void stopConnectCamera(String id) {
        for (int i = 0; i < beans.size(); i++) {
            if (id.equals(beans.get(i).getStrDeviceID())) {
                beans.get(i).setOnLineState(4);
                RTNativeCaller.RTStopPPPP(beans.get(i).getStrDeviceID());
            }
        }
    }

    /**
     * Breaks every other camera whose state is exactly 0; the camera with the given id and cameras
     * in any other state are left alone.
     */
    public void breakCamera(String id) {
        for (int i = 0; i < beans.size(); i++) {
            if (!id.equals(beans.get(i).getStrDeviceID()) && beans.get(i).getOnLineState() == 0) {
                RTNativeCaller.RTBreakPPPP(beans.get(i).getStrDeviceID());
            }
        }
    }

    /**
     * Carries one device id into a separate thread, so the native stop does not run on the main
     * thread that delivered the state event.
     */
    class RTStopThread extends Thread {
        private String id;

        private RTStopThread(String id) {
            this.id = id;
        }

        @Override
        public void run() {
            Log.d(TAG, "onMsgCallBack: RTStopThread hello " + id);
            RTNativeCaller.RTStopPPPP(id);
            Log.d(TAG, "onMsgCallBack: RTStopPPPP RTStopPPPP222: ");
        }
    }

    /**
     * Calling this again while a search runs does nothing; stopSearchCameras resets the flag.
     */
    public void startSearchCameras() {
        Log.i(TAG, "startSearchCameras: ");
        if (!mIsSearchCamera) {
            mIsSearchCamera = true;
            RTNativeCaller.RTStartSearch();
            Log.d(TAG, "----------startSearchCameras-------");
        }
    }

    public void stopSearchCameras() {
        Log.i(TAG, "stopSearchCameras: ");
        if (mIsSearchCamera) {
            mIsSearchCamera = false;
            RTNativeCaller.RTStopSearch();
            Log.d(TAG, "----------stopSearchCameras-------");
        }
    }

    /**
     * 添加设备到数据库
     *
     * @param cameraBean
     */
    public void setCameraToDB(CameraBean cameraBean) {
        Log.i(TAG, "setCameraToDB: ");
        // Caps the table at eight rows: with 8 stored the count is 8 >= 8, so the view gets
        // addCameraIsFullCallBack(true) and nothing is inserted; with 7 the add goes ahead. If the
        // cursor is null the cap is not checked.
        Cursor cursor = dataBaseHelper.fetchAllCameras();
        if (cursor != null) {
            if (cursor.getCount() >= 8) {
                mView.addCameraIsFullCallBack(true);
                cursor.close();
                return;
            } else
                cursor.close();
        }
        //判断是否存在设备
        Cursor tempCursor = dataBaseHelper.fetchCamera(cameraBean.getStrDeviceID());
        // An existing row for this device id only marks the bean as added; the stored row is not
        // changed. When the lookup cursor is null the camera is inserted without the duplicate
        // check.
        if (tempCursor != null) {
            if (tempCursor.getCount() >= 1) {
                cameraBean.setHavedAdd(true);
                tempCursor.close();
                Log.d(TAG, "is haved add " + cameraBean.toString());
            } else {
                tempCursor.close();
                dataBaseHelper.createCamera(cameraBean.getStrName(), cameraBean.getStrDeviceID(), cameraBean.getUser(), cameraBean.getPwd(), cameraBean.getStrWhere(), cameraBean.getStrMac(), cameraBean.getStrIpAddr());
                Log.d(TAG, "haved success " + cameraBean.toString());
            }
        } else {
            dataBaseHelper.createCamera(cameraBean.getStrName(), cameraBean.getStrDeviceID(), cameraBean.getUser(), cameraBean.getPwd(), cameraBean.getStrWhere(), cameraBean.getStrMac(), cameraBean.getStrIpAddr());
            Log.d(TAG, "haved success " + cameraBean.toString());
        }
    }

    /**
     * 从数据库中获取设备
     */
    private void getCameraFromDB() {
        Log.i(TAG, "getCameraFromDB: ");
        // Rows are merged into the existing beans instead of replacing them, so a bean already in
        // the list keeps its online state and other runtime fields across onStart.
        Cursor cursor = dataBaseHelper.fetchAllCameras();
        if (cursor != null) {
            if (cursor.getCount() > 0) {//有值
                while (cursor.moveToNext()) {
                    // Columns are read by position: 0 id, 1 name, 2 device id, 3 user, 4 password,
                    // 5 where, 6 mac, 7 ip address; a change to the table's column order must be
                    // mirrored here.
                    int index = cursor.getInt(0);
                    String strName = cursor.getString(1);
                    String strDeviceID = cursor.getString(2);
                    String strUser = cursor.getString(3);
                    String strPwd = cursor.getString(4);
                    String strWhere = cursor.getString(5);
                    String strMac = cursor.getString(6);
                    String strIpAddr = cursor.getString(7);

                    Log.d(TAG, "id=" + index);
                    CameraBean bean = new CameraBean();
                    bean.setId(index);
                    bean.setStrName(strName);
                    bean.setStrDeviceID(strDeviceID);
                    bean.setUser(strUser);
                    bean.setPwd(strPwd);
                    bean.setHavedAdd(true);
                    bean.setStrWhere(strWhere);
                    bean.setPreViewing(false);
                    bean.setStrMac(strMac);
                    bean.setStrIpAddr(strIpAddr);

                    CameraBean temp_bean = null;
                    boolean isNewDevice = true;
                    for (int i = 0; i < beans.size(); i++) {
                        temp_bean = beans.get(i);
                        if (temp_bean.getStrDeviceID().equals(bean.getStrDeviceID())) {
                            isNewDevice = false;//不是新设备
                            // For a known device only where, password and user are copied, and
                            // only when the two toString results differ; name, mac and ip of an
                            // existing bean are not refreshed here.
                            if (!temp_bean.toString().equals(bean.toString())) {
                                temp_bean.setStrWhere(bean.getStrWhere());
                                temp_bean.setPwd(bean.getPwd());
                                temp_bean.setUser(bean.getUser());
                            }
                            break;
                        }
                    }

                    // Both branches reload the unread alarm count from the database, so the count
                    // is refreshed on every reload and not only when a device is first seen.
                    if (isNewDevice) {//新设备
                        Cursor tempCursor = dataBaseHelper.queryAlarmLogNotRead(bean.getStrDeviceID());
                        if (tempCursor != null) {
                            Log.d(TAG, "tempCursor.getCount A= " + tempCursor.getCount());
                            bean.setNotReadAlarmCount(tempCursor.getCount());
                            tempCursor.close();
                        }
                        beans.add(bean);
                    } else {
                        Cursor tempCursor = dataBaseHelper.queryAlarmLogNotRead(temp_bean.getStrDeviceID());
                        if (tempCursor != null) {
                            Log.d(TAG, "tempCursor.getCount B= " + tempCursor.getCount());
                            temp_bean.setNotReadAlarmCount(tempCursor.getCount());
                            tempCursor.close();
                        }
                    }
                }
            } else {//没有值
                // An empty table is the only case in which this method removes beans: each is
                // disconnected, then the list is cleared. Rows deleted while others remain are not
                // removed here.
                for (CameraBean bean : beans) {
                    Log.i(TAG, "getCameraFromDB: bean" + bean.toString());
                    stopConnectCamera(bean.getStrDeviceID());
                }
                beans.clear();
                Log.d(TAG, "cursor.getCount() <= 0");
            }
            cursor.close();
            // Sorting uses CameraBean's own ordering and happens before the list goes to the view,
            // so the view gets the sorted order.
            Collections.sort(beans);
            mView.getDataListCallBack(beans);
            Log.d(TAG, "getCameraFromDB:=====================================并发刷新设备==================================================\n");
            if (beans.size() > 0) {
                // the thread connects a copy: the list may change on the main thread meanwhile
                final ArrayList<CameraBean> connectBeans = new ArrayList<>(beans);
                // Connecting runs off the calling thread because startConnectCamera makes native
                // calls for each camera in turn.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < connectBeans.size(); i++) {
                            startConnectCamera(connectBeans.get(i));
                        }
                    }
                }).start();
            }
        } else {
            Log.d(TAG, "cursor = null");
        }
    }


    /**
     * Returns the live list itself, so changes made by the caller are seen by the presenter and
     * the other way round.
     */
    public ArrayList<CameraBean> getBeans() {
        return beans;
    }


    /**
     * Appends to the current list instead of replacing it, so passing beans that are already
     * listed leaves duplicates; null is ignored.
     */
    public void setBeans(ArrayList<CameraBean> beans) {
        Log.i(TAG, "setBeans: ");
        if (beans != null) {
            this.beans.addAll(beans);
        }
    }

    /**
     * Runs on the main thread with priority -1, so subscribers with a higher priority for the same
     * Bundle event are called first. Each event names its kind in CallBackType and usually its
     * device in did; events without a type are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = -1)
    public void onMsgCallBack(Bundle bundle) {
        String callBackType = bundle.getString("CallBackType");
        if (callBackType == null) {
            Log.e(TAG, "onMsgCallBack: callBackType is null");
            return;
        }
        String strDeviceId = bundle.getString("did");
        switch (callBackType) {
            case "call_back_type_camera_state": {
                // Handles the state change under this presenter's monitor.
                synchronized (this) {
                    int type = bundle.getInt("type");
                    int state = bundle.getInt("state");
                    Log.i(TAG, "onMsgCallBack: MsgNotify type = " + type + ", id = " + strDeviceId + ", state: " + state);
                    callBackCameraState(strDeviceId, state);
                }
                break;
            }
            case "call_back_type_record_Sch": {
                // The SD card reply ends the pending timeout, then its fields are copied into the
                // matching bean.
                cancleTimeout();
                int coverEnable, recordTimer, timeEnable, sdStatus, sdTotal, sdFree, recordSize;
                coverEnable = bundle.getInt("record_cover_enable");
                recordTimer = bundle.getInt("record_timer");
                timeEnable = bundle.getInt("record_time_enable");
                sdStatus = bundle.getInt("record_sd_status");
                sdTotal = bundle.getInt("sdtotal");
                sdFree = bundle.getInt("sdfree");
                recordSize = bundle.getInt("record_size");
                callBackSDInfo(strDeviceId, coverEnable, recordTimer, timeEnable, sdStatus, sdTotal, sdFree, recordSize);
                break;
            }
            case "call_back_type_camera_search": {
                // Search results are dropped after onStop and for device ids already in beans, so
                // the view only hears about cameras not yet listed.
                if (isOnStop) return;
                String mac, devName, devDid, ipAddr;
                int port;
                mac = bundle.getString("mac");
                devName = bundle.getString("devName");
                devDid = bundle.getString("devDid");
                ipAddr = bundle.getString("ipAddr");
                port = bundle.getInt("port");
                for (CameraBean bean : beans) {
                    if (bean.getStrDeviceID().equals(devDid)) {
                        return;
                    }
                }
                CameraBean cameraBean = new CameraBean(mac, devName, devDid, ipAddr);
                mView.searchCameraCallBack(cameraBean);
                break;
            }
            case "call_back_type_param_apability": {
                String apalityJson = bundle.getString("apability");
                callBackApability(strDeviceId, apalityJson);
                break;
            }
            case "call_back_type_video_alert": {
                String picName = bundle.getString("picName");
                // The alert only triggers a recount of unread alarms for that device; the count
                // read from the database is what the view receives.
                if (dataBaseHelper != null) {
                    Cursor cursor = dataBaseHelper.queryAlarmLogNotRead(strDeviceId);
                    if (cursor != null) {
                        mView.alarmLogCallBack(strDeviceId, cursor.getCount());
                        cursor.close();
                    }
                }
                break;
            }
            case "call_back_delete_camera": {
                Log.d(TAG, "delete camera " + strDeviceId);
                // The loop breaks right after remove, so the for-each iterator never advances over
                // the changed list; the view gets the list even when no bean matched.
                for (CameraBean bean : beans) {
                    if (bean.getStrDeviceID().equals(strDeviceId)) {
                        stopConnectCamera(strDeviceId);
                        beans.remove(bean);
                        break;
                    }
                }
                mView.getDataListCallBack(beans);
                break;
            }
            case "start_showlive": {
                // The start of live video is reported only while a preview is active.
                if (isPreView) {
                    mView.loadVideoEnd(strDeviceId, true);
                }
                break;
            }
            case "camera_start_live_stream_faile": {
                // A failed live stream marks the first matching bean with state 6 and reports that
                // state to the view.
                if (beans != null) {
                    for (int i = 0; i < beans.size(); i++) {
                        if (beans.get(i).getStrDeviceID().equals(strDeviceId)) {
                            beans.get(i).setOnLineState(6);
                            mView.getCameraStateCallBack(strDeviceId, 6);
                            break;
                        }
                    }
                }

                break;
            }
            default:
                break;
        }
    }

    /**
     * Parses the capability JSON into a new ApabilityBean for the first matching bean and passes
     * it to the view; events for unknown devices are dropped.
     */
    private void callBackApability(String strDeviceId, String apalityJson) {
        Log.d(TAG, "did=" + strDeviceId + " apabilityJson=" + apalityJson);
        for (int i = 0; i < beans.size(); i++) {
            if (strDeviceId.equals(beans.get(i).getStrDeviceID())) {
                ApabilityBean bean = new ApabilityBean(apalityJson);
                beans.get(i).setApabilityBean(bean);
                mView.getApalityCallBack(beans.get(i).getApabilityBean());
                break;
            }
        }

    }

    /**
     * Copies the SD record values into the first matching bean's own SDRecordParamBean, which is
     * then passed to the view; if no bean matches, nothing is stored or reported.
     */
    private void callBackSDInfo(String strDeviceId, int coverEnable, int recordTimer, int timeEnable, int sdStatus, int sdTotal, int sdFree, int recordSize) {
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getStrDeviceID().equals(strDeviceId)) {
                beans.get(i).getSDRecordParamBean().setDid(strDeviceId);
                beans.get(i).getSDRecordParamBean().setRecord_conver_enable(coverEnable);
                beans.get(i).getSDRecordParamBean().setRecord_timer(recordTimer);
                beans.get(i).getSDRecordParamBean().setRecord_size(recordSize);
                beans.get(i).getSDRecordParamBean().setRecord_time_enable(timeEnable);
                beans.get(i).getSDRecordParamBean().setRecord_sd_status(sdStatus);
                beans.get(i).getSDRecordParamBean().setSdtotal(sdTotal);
                beans.get(i).getSDRecordParamBean().setSdfree(sdFree);
                Log.d(TAG, "isHaveSDCard " + beans.get(i).getSDRecordParamBean().toString());
                mView.getTFCardParamsCallBack(beans.get(i).getSDRecordParamBean());
                break;
            }
        }
    }

    /**
     * Any state other than 0, 2 or 10 stops the native link on an RTStopThread; for example state
     * 4 triggers a stop while 2 does not.
     */
    private void callBackCameraState(String strDeviceId, int state) {

        if (state != 0
                && state != 2
                && state != 10) {
            RTStopThread stopThread = new RTStopThread(strDeviceId);
            stopThread.start();
        }

        // Only the first bean with this id is updated.
        for (int i = 0; i < beans.size(); i++) {
            final CameraBean bean = beans.get(i);
            if (bean.getStrDeviceID().equals(strDeviceId)) {
                bean.setOnLineState(state);
                mView.getCameraStateCallBack(beans.get(i).getStrDeviceID(), state);
                // Whenever the new state is not 2, a nonzero SD status is reset to 0 and sent to
                // the view again.
                if (beans.get(i).getOnLineState() != 2
                        && beans.get(i).getSDRecordParamBean().getRecord_sd_status() != 0) {
                    beans.get(i).getSDRecordParamBean().setRecord_sd_status(0);
                    mView.getTFCardParamsCallBack(beans.get(i).getSDRecordParamBean());
                }
                // State 2 leads straight to a login; state 10 asks for system parameters with code
                // 22 and pushes the phone's time to the camera.
                if (state == 2) {
                    RTNativeCaller.RTLoginPPPP(strDeviceId);
                } else if (state == 10) {
                    RTNativeCaller.RTGetSystemParams(strDeviceId, 22);
                    syncTimeToCamera(beans.get(i).getStrDeviceID());
                }
                break;
            }
        }
        // The state indexes the strDeviceState string array to put a readable name in the log
        // line.
        TypedArray ta = mView.getMyContext().getResources().obtainTypedArray(R.array.strDeviceState);
        Log.d(TAG, "A  camert state callback did =" + strDeviceId + " state=" + state + "[" + ta.getString(state) + "]");
    }

    /**
     * 同步时间到摄像头
     *
     * @param id
     */
    private void syncTimeToCamera(String id) {
        // Reads the phone's local time into separate fields; Calendar months start at 0, so the +1
        // turns March (2) into 3. Hours are on the 24-hour clock, and the zone string comes from
        // Utils.getSyncTimeZone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        String snycTimeZone = Utils.getSyncTimeZone();
        Log.d(TAG, "snycTimeZone = " + snycTimeZone);
        RTNativeCaller.RTSynchMobileTime(id, year, month, day, hour, minute, second, snycTimeZone);
    }
}
