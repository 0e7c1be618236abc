/*
 * Runs the main camera-list screen: it requests permissions, sets up the toolbar and a sliding
 * drawer menu, and shows the cameras in a RecyclerView through MainAdapter. MainPresenter fills
 * and updates that list through the MainView callbacks implemented here. The presenter's work
 * follows the activity lifecycle: it starts in onStart, stops in onStop, and is detached and
 * destroyed in onDestroy. Camera search results are gathered in tempCameraBeans and shown in a
 * single confirmation dialog, and holding the logo for four seconds opens a dialog that stores the
 * audio setting.
 */
package com.rt.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rt.P2PApp;
import com.rt.P2PService;
import com.rt.other.adapter.MainAdapter;
import com.rt.other.bean.ApabilityBean;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.SDRecordParamBean;
import com.rt.other.utils.SaveData;
import com.rt.other.utils.SharedPreferencesUtils;
import com.rt.presenter.MainPresenter;
import com.rt.presenter.view.MainView;
import com.rt.ui.wedget.menu.DrawerAdapter;
import com.rt.ui.wedget.menu.DrawerItem;
import com.rt.ui.wedget.menu.SimpleItem;
import com.oblanor.R;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;
import com.yarolegovich.slidingrootnav.SlidingRootNavLayout;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the presenter's MainView, the target of the EasyPermissions callbacks and the listener
 * for drawer items. presenter is created in onCreate, and onStart, onStop and onDestroy all use
 * it, so it must be created before any of them runs.
 */
public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, MainView,
        DrawerAdapter.OnItemSelectedListener {
    private static final String TAG = "MainActivity";
    private static final String TAGP = "zsr";
    @BindView(R.id.sdlContentLayout)
    RelativeLayout sdlContentLayout;

    @BindView(R.id.activity_main)
    RelativeLayout activityMain;

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    @BindView(R.id.layout_add_camera)
    RelativeLayout layoutAddCamera;

    @BindView(R.id.layout_temp)
    RelativeLayout layoutTemp;

    @BindView(R.id.btn_addCamera)
    ImageButton btnAddCamera;

    @BindView(R.id.TV_message)
    TextView tv_message;

    @BindView(R.id.btn_addCameraHome)
    ImageView btnAddCamera1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.btn_toolRight)
    RelativeLayout toolLayout;

    @BindView(R.id.toolbar_text)
    TextView toolbarTitle;

    @BindView(R.id.slidingRootNavLayout)
    SlidingRootNavLayout slidingRootNavLayout;

    /**
     * Static, so every instance shares it and it keeps its value across activity recreation within
     * the process. It counts the onStart calls that are not returns from the add-camera screen,
     * and every fourth such start triggers a search.
     */
    private static int searchCount;
    /**
     * Stays true until the first onStart ends, so that first start always runs a camera search.
     */
    private boolean isFirstLogIn = true;
    /**
     * Set in onClick before the add-camera screen opens. While it is true, searchCameraCallBack
     * drops results, and the next onStart skips the search and then clears the flag.
     */
    private boolean isBackFromeSearch = false;
    /**
     * These positions index screenIcons and screenTitles. They also match the order of the items
     * passed to DrawerAdapter, so the switch in onItemSelected depends on the same values.
     */
    private static final int POS_LOCAL_FILE = 0;
    private static final int POS_HELP = 1;
    private static final int POS_LOGOUT = 2;
    private String[] screenTitles;
    private Drawable[] screenIcons;
    private ImageView main_logo;
    /**
     * Adapter for the camera list. In onCreate a local variable also named adapter holds the
     * drawer adapter and hides this field only inside that method.
     */
    MainAdapter adapter;

    //主页音频开关对话框
    final Handler mTimerHandler = new Handler();
    /**
     * True only between ACTION_DOWN and ACTION_UP or ACTION_CANCEL on the logo. The runnable
     * checks it, so a timer that fires after release does nothing.
     */
    boolean mainLuohe;
    final Runnable mainLuoheLogoTimerRun = new Runnable() {
        public void run() {
            if (mainLuohe) {
                DialogShow();
            }
        }
    };//4秒计时器

    /**
     * Builds a two-button dialog from dialog_item. Cancel stores false through SaveData.setIsAudio
     * and OK stores true, and both then dismiss it. Once the stored value is true, the logo touch
     * listener stops handling presses, so this dialog can no longer be opened from there.
     */
    private void DialogShow() {
        Log.d(TAG, "mainLuoheLogo onLongClick1111111111111111111111: ");
        final AlertDialog alertDialog = new AlertDialog.Builder(getMyContext()).create();
        View dialog = LayoutInflater.from(getMyContext()).inflate(R.layout.dialog_item, null);
        TextView msg = dialog.findViewById(R.id.rt_message);
        msg.setText(R.string.long_message);
        dialog.findViewById(R.id.rt_Cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveData.setIsAudio(false);
                Log.d(TAG, "mainLuoheLogo onLongClick3333333333333333333333: ");
                alertDialog.dismiss();
            }
        });
        dialog.findViewById(R.id.rt_OK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveData.setIsAudio(true);
                Log.d(TAG, "mainLuoheLogo onLongClick2222222222222222222222: ");
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        // The custom view is set after show(), once the dialog has built its own content, so that
        // it replaces that content.
        alertDialog.getWindow().setContentView(dialog);
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.addsearch_yuanjiao);
        alertDialog.setCanceledOnTouchOutside(false);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int display_width = dm.widthPixels; //自适应尺寸
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        // The dialog is 86% of the screen width, truncated to an int. For example, a 1080 px wide
        // screen gives 0.86 * 1080 = 928.8, so the width is 928.
        params.width = (int) (0.86 * display_width);

        alertDialog.getWindow().setAttributes(params);
    }

    MainPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CHANGE_WIFI_STATE};
        // If all six permissions are already held, this only logs. Otherwise they are requested
        // with request code 0, and the results reach onPermissionsGranted or onPermissionsDenied,
        // which only log.
        if (EasyPermissions.hasPermissions(this, perms)) {
            Log.i(TAG, "已获取权限");
            Log.d(TAG, "EasyPer perms11111: "+perms);
        } else {
            EasyPermissions.requestPermissions(this, "必要的权限", 0, perms);
        }

        toolbarTitle.setText(this.getTitle());
        // init Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#10000000"));
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The built-in title is turned off because toolbarTitle shows the activity title set
            // just above.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        //init slidingRootNavLayout
        slidingRootNavLayout = (SlidingRootNavLayout) new SlidingRootNavBuilder(this)
                .withToolbarMenuToggle(toolbar)
                .withMenuOpened(false)
                .withSavedState(savedInstanceState)
                .withDragDistance(140)
                .withRootViewScale(0.7f)//0.7
                .withRootViewElevation(10)//10
                .withRootViewYTranslation(4)//4
                .withMenuLayout(R.layout.menu_left_drawer)
                .inject();
        // The logo view is looked up through the injected layout, so this must come after
        // inject().
        main_logo = slidingRootNavLayout.findViewById(R.id.main_logo);
        //主界面滑动区域监听
        slidingRootNavLayout.addDragStateListener(new DragStateListener() {
            @Override
            public void onDragStart() {

            }

            @Override
            public void onDragEnd(boolean isMenuOpened) {
                Log.d(TAG, "b = "+isMenuOpened);
                if (isMenuOpened) layoutTemp.setVisibility(View.VISIBLE);
                else layoutTemp.setVisibility(View.GONE);
            }
        });
        //init adapter
        adapter = new MainAdapter(this);
        //init recycleview
        LinearLayoutManager layout = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layout);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setAdapter(adapter);
        recycleView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        adapter.setOnItemClickListener(new MainAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View v, CameraBean cameraBean) {
                switch (v.getId()) {
                    //设置
                    case R.id.btn_CameraSet:
                        Intent intentSet = new Intent(getMyContext(), CameraSetMenuActivity.class);
                        intentSet.putExtra("CameraBean", cameraBean);
                        startActivity(intentSet);
                        break;
                    //预览
                    case R.id.btn_cameraPreview:
                        // Preview opens only when the online state is exactly 10. Any other value
                        // shows the offline toast and returns without opening the player.
                        if (cameraBean.getOnLineState()!=10) {
                            Toast.makeText(getMyContext(), R.string.camera_off_line,
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The presenter's work is stopped before the player screen opens. The
                        // whole camera list goes along as CameraBeans when the presenter has one.
                        presenter.onStop();
                        Intent intent = new Intent(getMyContext(), CameraPlayActivity.class);
                        intent.putExtra("CameraBean", cameraBean);
                        if (presenter!=null&&presenter.getBeans()!=null) {
                            intent.putExtra("CameraBeans", presenter.getBeans());
                        }
                        if (cameraBean.getApabilityBean() != null) {
                            Log.d(TAG, "audioFormat =" + cameraBean.getApabilityBean().getAudioFormat());
                        }
                        startActivity(intent);
                        break;
                    //消息
                    case R.id.btn_message:
                        Intent intentMsg = new Intent(getMyContext(), CameraAlarmLogActivity.class);
                        intentMsg.putExtra("CameraBean", cameraBean);
                        startActivity(intentMsg);
                        break;

                    case R.id.btn_videoInfo:
                        if (cameraBean.getOnLineState() != 10) {
                            Toast.makeText(getMyContext(), R.string.camera_off_line,
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The TF-card video screen opens only when the stored SD record parameters
                        // belong to this camera and record_sd_status is nonzero. A status of 0
                        // shows the no-card toast, and a different did does nothing.
                        if (cameraBean.sDRecordParamBean.getDid().equals(cameraBean.getStrDeviceID())) {
                            if (cameraBean.getSDRecordParamBean().getRecord_sd_status() != 0) {
                                Intent intentVideo = new Intent(getMyContext(), TFCardVideoSearchActivity.class);
                                intentVideo.putExtra("CameraBean", cameraBean);
                                startActivity(intentVideo);
                            } else
                                Toast.makeText(getMyContext(), R.string.camera_no_tfcard,
                                        Toast.LENGTH_SHORT).show();
                        }
                        break;
                    //更新连接状态
                    case R.id.tv_connectAgain:
                        presenter.startConnectCamera(cameraBean);
                        break;
                }

            }
        });
        recycleView.setItemAnimator(new DefaultItemAnimator());

        presenter = new MainPresenter(this);
        // Cameras held by P2PService are handed to the new presenter, and the service's copy is
        // then set to null so that they are taken over only once. Any exception here is only
        // printed.
        if (P2PService.getInstance() != null) {
            try {
                ArrayList<CameraBean> cameras = P2PService.getInstance().getBeans();
                if (cameras != null) {
                    Log.d(TAG,"onCreate="+cameras);
                    presenter.setBeans(cameras);
                    P2PService.getInstance().setBeans(null);
                }else{
                    Log.d(TAG, "onCreate try to setBeans but beans null");
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        // init drawer menu
        screenIcons = loadScreenIcons();
        screenTitles = loadScreenTitles();

        DrawerAdapter adapter = new DrawerAdapter(Arrays.asList(
                createItemFor(POS_LOCAL_FILE),
                createItemFor(POS_HELP),
                createItemFor(POS_LOGOUT)));
        adapter.setListener(this);

        RecyclerView list = findViewById(R.id.list);
        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        // While audio is off, this listener consumes the logo's touches. DOWN swaps the logo
        // image, sets mainLuohe and posts the four-second timer. UP or CANCEL restores the image,
        // clears the flag and removes the timer, so only a hold of at least four seconds opens
        // DialogShow.
        findViewById(R.id.main_luohe_logo).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.main_luohe_logo) {
                    if (SaveData.getIsAudio()) {
                        // Returning false leaves the touch unhandled once audio is on, so the long
                        // press no longer does anything.
                        return false;
                    }
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            main_logo.setImageResource(R.mipmap.luohe_logo_down);
                            mainLuohe = true;
                            mTimerHandler.postDelayed(mainLuoheLogoTimerRun, 4000);//4秒超时
                            Log.i(TAG, "onTouch:main_luohe_logo down");
                            break;

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            main_logo.setImageResource(R.mipmap.luohe_logo);
                            mainLuohe = false;
                            mTimerHandler.removeCallbacks(mainLuoheLogoTimerRun);
                            Log.i(TAG, "onTouch:main_luohe_logo up");
                            break;
                    }
                    // The DOWN event must be consumed for the view to receive the later UP or
                    // CANCEL that stops the timer.
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Handles the two add-camera buttons and the layoutTemp overlay.
     */
    public void onClick(View v) {
        Log.i(TAG, "onClick: ");
        switch (v.getId()) {
            case R.id.btn_addCameraHome:
            case R.id.btn_addCamera:
                // Setting isStop and isBackFromeSearch makes searchCameraCallBack drop results
                // while the add screen is open. isBackFromeSearch also stops the next onStart from
                // starting another search.
                isStop = true;
                isBackFromeSearch = true;//添加设备
                Intent intent = new Intent(this, CameraAddSearchNetWorkActivity.class);
                intent.putExtra("from", "MainActivity_add");
                startActivity(intent);
                break;
            case R.id.layout_temp:
                slidingRootNavLayout.closeMenu();
                break;
        }
    }

    @Override
    protected void onStart() {
        // Resumes the presenter and redraws the list. A search then starts when this is not a
        // return from the add screen and either the count is a multiple of four, the presenter's
        // list is empty, or this is the first start. For example, with a non-empty list after the
        // first start, the counts 2 and 3 skip the search and count 4 runs it.
        super.onStart();
        Log.i(TAG, "onStart: ");
        presenter.onStart();
        adapter.notifyDataSetChanged();
        if (!isBackFromeSearch){
            searchCount++;
            if (searchCount % 4 == 0 || presenter.getBeans().size() == 0 || isFirstLogIn) {
                Log.d(TAG,"------------isFirstLogIn-------"+isFirstLogIn+"   searchCount="+searchCount+"   size ="+presenter.getBeans().size());
                presenter.startSearchCameras();
            }
        }
        // Both flags are reset on every start, so only the one start right after the add screen is
        // skipped.
        isFirstLogIn = false;
        isBackFromeSearch = false;
    }

    @Override
    protected void onStop() {
        // Besides stopping the presenter, this drops any unconfirmed search results, resets
        // isShowDialog and dismisses the search dialog, so the next result builds a new dialog.
        // This happens only once tempCameraBeans exists, that is, after at least one accepted
        // result.
        super.onStop();
        Log.i(TAG, "onStop: ");
        presenter.onStop();
        if (tempCameraBeans != null) {
            tempCameraBeans.clear();
            isShowDialog = false;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy MainActivity: ");
        // Removes the pending logo timer so it cannot open a dialog on a destroyed activity. The
        // presenter is then detached and destroyed before P2PService is stopped.
        mTimerHandler.removeCallbacks(mainLuoheLogoTimerRun);
        presenter.dettach();
        for (CameraBean bean : presenter.getBeans()) {
            boolean open = SharedPreferencesUtils.getCameraNoticeOpenState(getApplicationContext(), bean.getStrDeviceID());
            if (open) {
                break;
            }
        }
        Log.d(TAG,"onDestroy");
        presenter.onDestroy();
        stopService(new Intent(this, P2PService.class));

    }

    /*
     * this#presenter#MainView#getDataListCallBack
     * */
    @Override
    public void getDataListCallBack(ArrayList<CameraBean> beans) {
        Log.i(TAG, "getDataListCallBack: ");
        if (beans != null && beans.size() > 0) {
            layoutAddCamera.setVisibility(View.GONE);
        } else {
            layoutAddCamera.setVisibility(View.VISIBLE);
        }
        adapter.setCameras(beans);
        adapter.notifyDataSetChanged();
        P2PApp.getP2PApp().setList(beans);
    }

    /*
     * this#presenter#MainView#getCameraStateCallBack
     * */
    @Override
    public void getCameraStateCallBack(String did, int connect) {
        adapter.updataCameraState(did, connect);
        P2PApp.getP2PApp().setList(presenter.getBeans());
    }

    /*
     * this#presenter#MainView#getMyWindowManager
     * */
    @Override
    public WindowManager getMyWindowManager() {
        Log.i(TAG, "getMyWindowManager: ");
        return getWindowManager();
    }

    /*
     * this#presenter#MainView#loadVideoEnd
     * */
    @Override
    public void loadVideoEnd(String did, boolean videoEnd) {
        Log.i(TAG, "loadVideoEnd: ");
        if (videoEnd) {
            adapter.setHideCameraPreview(did);
        }

    }

    /**
     * ApabilityBean.isshowall 不为 1 且 ApabilityBean.alarmparam 为 0 时，隐藏消息与录像图标
     */
    @Override
    public void getApalityCallBack(ApabilityBean apalityBean) {
        if (apalityBean != null && apalityBean.getIsshowall() != 1) {
            if (apalityBean.getAlarmparam() == 0) {
                adapter.setHideMessageIcon(true);
                adapter.setHideVideoIcon(true);
            }
        }
    }

    /*
     * this#presenter#MainView#alarmLogCallBack
     * */
    @Override
    public void alarmLogCallBack(String did, int count) {
        Log.i(TAG, "alarmLogCallBack: ");
        adapter.updataCameraAlarmCount(did, count);
    }

    /*
     * this#presenter#MainView#addCameraIsFullCallBack
     * */
    @Override
    public void addCameraIsFullCallBack(boolean isFull) {
        // Only a full result closes the loading dialog and shows the camera_full text, with 8
        // placed into its format string.
        Log.i(TAG, "addCameraIsFullCallBack: ");
        if (isFull) {
            cloaseLoadDialog();
            Toast.makeText(this, String.format(getString(
                    R.string.camera_full), 8), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Search results waiting for the user's confirmation. The list is created on the first
     * accepted result, and 10 is only its initial capacity.
     */
    ArrayList<CameraBean> tempCameraBeans = null;

    /*
     * this#presenter#MainView#searchCameraCallBack
     * */
    @Override
    public void searchCameraCallBack(CameraBean bean) {
        Log.i(TAG, "searchCameraCallBack: ");
        if (isStop || isBackFromeSearch) return;
        cloaseLoadDialog();
        if (tempCameraBeans == null) {
            tempCameraBeans = new ArrayList<>(10);
        }
        for (int i = 0; i < tempCameraBeans.size(); i++) {
            if (tempCameraBeans.get(i).getStrDeviceID().equals(bean.getStrDeviceID())) {
                return;
            }
        }
        String headStr = bean.getStrDeviceID().substring(0,4);
        if (!headStr.equals("PPRT")) {
            return;
        }
        tempCameraBeans.add(bean);
        openSearchCameraDialog(tempCameraBeans.size());
    }

    /**
     * True while the search dialog is open. It keeps later results to updating the text instead of
     * opening a second dialog.
     */
    boolean isShowDialog = false;
    AlertDialog dialog = null;

    /*
     * this#searchCameraCallBack
     * */
    private void openSearchCameraDialog(int size) {
        Log.i(TAG, "openSearchCameraDialog: ");
        String msg = String.format(
                getString(R.string.search_result), size);
        try {
            if (isShowDialog) {
                tv_message.setText(msg);
                return;
            } else {
                isShowDialog = true;
                dialog = new AlertDialog.Builder(this).create();
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_item, null);
                tv_message = dialogView.findViewById(R.id.rt_message);
                tv_message.setText(msg);

                // Cancel throws away the found cameras and stops the search without saving
                // anything.
                dialogView.findViewById(R.id.rt_Cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tempCameraBeans.clear();
                        presenter.stopSearchCameras();
                        isShowDialog = false;
                        dialog.dismiss();
                    }
                });
                // OK saves each found camera through the presenter, clears the list, stops the
                // search and asks the presenter to refresh camera states.
                dialogView.findViewById(R.id.rt_OK).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       for (int i=0;i<tempCameraBeans.size();i++) {
                           presenter.setCameraToDB(tempCameraBeans.get(i));
                       }
                       tempCameraBeans.clear();
                       presenter.stopSearchCameras();
                       presenter.frushCamerasState();
                       isShowDialog = false;
                        dialog.dismiss();
                    }
                });
                dialog.show();
                dialog.getWindow().setContentView(dialogView);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.addsearch_yuanjiao);
                dialog.setCanceledOnTouchOutside(false);
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int display_width = dm.widthPixels; //自适应尺寸
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.width = (int) (0.86 * display_width);
                dialog.getWindow().setAttributes(params);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * this#presenter#MainView#onTimeOut
     * */
    @Override
    public void onTimeOut() {
        Log.i(TAG, "onTimeOut: ");
    }

    /*
     * DrawerAdapter#OnItemSelectedListener 接口
     * */
    @Override
    public void onItemSelected(int position) {
        Log.i(TAG, "onItemSelected: ");
        switch (position) {
            case POS_LOCAL_FILE:
                startActivity(new Intent(this, LocalFileActivity.class));
                slidingRootNavLayout.closeMenu();
                break;
            case POS_HELP:
                startActivity(new Intent(this, FAQActivity.class));
                slidingRootNavLayout.closeMenu();
                break;
            case POS_LOGOUT:
                stopService(new Intent(this, P2PService.class));
                finish();
                break;
        }
    }

    /*
     * this#MainActivity#ip int 转化
     * */
    public String intToIp(int i) {
        Log.i(TAG, "intToIp: ");
        if (i == 0) {
            return getLocalIpAddress();
        }
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * The icon and title come from the same index in the arrays loaded in onCreate. The icon and
     * text use the secondary and primary colors, and the accent color when selected.
     */
    private DrawerItem createItemFor(int position) {
        Log.i(TAG, "createItemFor: ");
        return new SimpleItem(screenIcons[position], screenTitles[position])
                .withIconTint(color(R.color.textColorSecondary))
                .withTextTint(color(R.color.textColorPrimary))
                .withSelectedIconTint(color(R.color.colorAccent))
                .withSelectedTextTint(color(R.color.colorAccent));
    }

    private String[] loadScreenTitles() {
        Log.i(TAG, "loadScreenTitles: ");
        return getResources().getStringArray(R.array.ld_activityScreenTitles);
    }

    /**
     * An entry without a resource id stays null in the returned array. The TypedArray is recycled
     * once every id has been read.
     */
    private Drawable[] loadScreenIcons() {
        Log.i(TAG, "loadScreenIcons: ");
        TypedArray ta = getResources().obtainTypedArray(R.array.ld_activityScreenIcons);
        Drawable[] icons = new Drawable[ta.length()];
        for (int i = 0; i < ta.length(); i++) {
            int id = ta.getResourceId(i, 0);
            if (id != 0) {
                icons[i] = ContextCompat.getDrawable(this, id);
            }
        }
        ta.recycle();
        return icons;
    }

    @ColorInt
    private int color(@ColorRes int res) {
        Log.i(TAG, "color: ");
        return ContextCompat.getColor(this, res);
    }

    //***************************获取ip****************************************
    /**
     * 获取本地ip地址
     */
    public static String getLocalIpAddress() {
        Log.i(TAG, "getLocalIpAddress: ");
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    //**************************EasyPermissions 权限回调*********************************
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.e(TAG, "check onPermissionsGranted: ");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.e(TAG, "check onPermissionsDenied: ");
    }

    @Override
    public void getTFCardParamsCallBack(SDRecordParamBean sdRecordParamBean) {
        cloaseLoadDialog();
        adapter.setSDRecordParamBean(sdRecordParamBean);
        Log.d(TAG , "isHaveSDCard getTFCardParamsCallBack: "+ sdRecordParamBean.getRecord_sd_status());
    }

    @Override
    public Context getMyContext() {
        return this;
    }

}
