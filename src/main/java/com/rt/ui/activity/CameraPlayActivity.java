/*
 * Shows a live view of one or more network cameras and lets the user control them from an Android
 * screen. It hands four texture views to a CameraPlayPresenter, which plays the streams and
 * answers through the CameraPlayView callbacks: loading finished, snapshot and recording files,
 * device parameters, alarms and offline events. The activity owns the layout state. That covers
 * single or four-way split view, which frame is selected, which frame is playing, portrait or
 * landscape chrome, and the strip of freshly captured media. Button clicks, push-to-talk touches,
 * swipes and taps are turned into presenter calls such as PTZ commands, audio, talk, recording and
 * resolution. Presenter calls are also paired with lifecycle steps: onStart starts playback after
 * an optional delay, onStop and every exit to another screen call presenter.onStop, and onDestroy
 * detaches the presenter.
 */
package com.rt.ui.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rt.model.RTNativeCallBack;
import com.rt.model.RTVideoLive;
import com.rt.other.adapter.CameraPlayCameraAdapter;
import com.rt.other.adapter.CameraPlayMediaAdapter;
import com.rt.other.adapter.LocalFileAdapter;
import com.rt.other.bean.AlarmLogBean;
import com.rt.other.bean.ApabilityBean;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.CameraParamsBean;
import com.rt.other.bean.MediaBean;
import com.rt.other.bean.SDRecordParamBean;
import com.rt.other.utils.SaveData;
import com.rt.other.utils.SoundPlayUtils;
import com.rt.other.utils.Utils;
import com.rt.presenter.CameraPlayPresenter;
import com.rt.presenter.textureview.CustomTextureView;
import com.rt.presenter.view.CameraPlayView;
import com.rt.ui.wedget.PopupWindow_pre;
import com.oblanor.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.libsdl.app.SDLActivity;

/**
 * Extends SDLActivity and is at once the presenter's view, the touch listener for the preview
 * frames and talk buttons, and the listener for the brightness and contrast seek bars. Most fields
 * are ButterKnife-bound views that exist in pairs, a portrait bar and a landscape bar, so every
 * state change that affects one of a pair updates both.
 */
public class CameraPlayActivity extends SDLActivity implements CameraPlayView, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    private static final String TAG = "CameraPlayActivity";
    /**
     * Request code for CameraSetMenuActivity; onActivityResult only reads the returned extras when
     * the result carries this code and RESULT_OK.
     */
    static final int requestCode_SetWhere = 11;

    /**
     * Created in onCreate once the intent extras are read; every later lifecycle method and click
     * handler uses it without a null check, except onBackPressed.
     */
    CameraPlayPresenter presenter;
    //大布局
    @BindView(R.id.activity_root) RelativeLayout activityCameraPlay;
    //标题
    @BindView(R.id.btn_back) ImageButton btnBack;
    @BindView(R.id.btn_CameraSet) ImageButton btnCameraSet;
    @BindView(R.id.tv_CameraPlace) TextView tvCameraPlace;
    @BindView(R.id.btn_CameraMore) ImageButton btnCameraMore;
    @BindView(R.id.title_layout) RelativeLayout titleLayout;

    @BindView(R.id.layout_record) LinearLayout cameraControlLayout;
    @BindView(R.id.title_layout2) RelativeLayout titleLayout2;

    //预览布局
    @BindView(R.id.preview_layout) RelativeLayout preViewLayout;
    @BindView(R.id.layout_textureView) FrameLayout layoutTextureView;
    @BindView(R.id.layout_textureView1) FrameLayout layoutTextureView1;
    @BindView(R.id.layout_textureView2) FrameLayout layoutTextureView2;
    @BindView(R.id.layout_textureView3) FrameLayout layoutTextureView3;
    @BindView(R.id.textureView) CustomTextureView textureView;
    @BindView(R.id.textureView1) CustomTextureView textureView1;
    @BindView(R.id.textureView2) CustomTextureView textureView2;
    @BindView(R.id.textureView3) CustomTextureView textureView3;

    @BindView(R.id.preview_layout_content) RelativeLayout layoutTextureViewContent;


    @BindView(R.id.iv_select) ImageView ivSelect;
    @BindView(R.id.iv_select1) ImageView ivSelect1;
    @BindView(R.id.iv_select2) ImageView ivSelect2;
    @BindView(R.id.iv_select3) ImageView ivSelect3;


    @BindView(R.id.animView) View animView;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    /**
     * All three fades get a 500 ms duration in onCreate. amHide is shared by the shutter flash and
     * the alarm banner. amHide2 is kept separate for the media strip so that cancelling it when a
     * thumbnail is opened does not stop the other two.
     */
    AlphaAnimation amShow = new AlphaAnimation(0, 1);
    AlphaAnimation amHide = new AlphaAnimation(1, 0);
    AlphaAnimation amHide2 = new AlphaAnimation(1, 0);
    boolean isAming = false;

    @BindView(R.id.recycleView) RecyclerView recycleView;
    CameraPlayMediaAdapter mediaAdapter;
    @BindView(R.id.recycleView_camera) RecyclerView recycleViewCamera;
    CameraPlayCameraAdapter cameraAdapter;
    /**
     * Countdown in chronometer ticks before the media strip hides itself. It is reset to 5 each
     * time a snapshot or recording arrives, and each tick of tvDate lowers it by one.
     */
    int stayRecycleViewTime = 5;
    @BindView(R.id.sv_camera_layout) ScrollView svCameraLayout;

    @BindView(R.id.btn_CameraGallay) ImageButton btnCameraGallay;

    @BindView(R.id.btn_history) ImageView btnHistory;
    @BindView(R.id.btn_video) ImageView btnVideo;
    @BindView(R.id.btn_screen) ImageButton btnScreen;
    @BindView(R.id.btn_yuntai) ImageButton btnYuntai;
    @BindView(R.id.btn_voice) ImageView btnVoice;
    @BindView(R.id.btn_camrea) ImageView btnCamrea;
    @BindView(R.id.btn_talk) ImageView btnTalk;
    @BindView(R.id.btn_message) ImageView btnMessage;
    @BindView(R.id.btn_light) ImageButton btnLight;
    @BindView(R.id.btn_led) ImageButton btnLed;
    @BindView(R.id.btn_rotateScreen) ImageView btnRotateScreen;
    @BindView(R.id.btn_hd) ImageView btnHd;
    @BindView(R.id.tv_date) Chronometer tvDate;
    @BindView(R.id.tv_week) TextView tvWeek;
    @BindView(R.id.btn_localFile) ImageView btnLocalFile;
    @BindView(R.id.tv_recodTime) Chronometer tvRecodTime;
    @BindView(R.id.iv_isNew) ImageView ivIsNew;
    @BindView(R.id.iv_talk_state) ImageView ivTalkState;
    @BindView(R.id.layout_alarm) LinearLayout alarmLayout;
    @BindView(R.id.tv_alarm_info) TextView tvAlarmInfo;
    @BindView(R.id.iv_alarm) ImageView ivAlarm;


    @BindView(R.id.title_layout3) RelativeLayout titleLayout3;
    @BindView(R.id.btn_back2) ImageButton btnBack2;
    @BindView(R.id.tv_CameraPlace2) TextView tvCameraPlace2;
    @BindView(R.id.btn_talk2) ImageView btnTalk2;
    @BindView(R.id.btn_voice2) ImageView btnVoice2;
    @BindView(R.id.btn_screen2) ImageButton btnScreen2;
    @BindView(R.id.title_layout5) RelativeLayout titleLayout5;


    @BindView(R.id.btn_camrea2) ImageView btnCamrea2;
    @BindView(R.id.btn_video2) ImageView btnVideo2;
    @BindView(R.id.title_layout4) RelativeLayout titleLayout4;

    @BindView(R.id.layout_control_yuntai) LinearLayout layoutControlYuntai;
    @BindView(R.id.btn_index) Button btnIndex;
    @BindView(R.id.btn_Preset) Button btnPreset;
    @BindView(R.id.btn_left) ImageView btnLeft;
    @BindView(R.id.btn_right) ImageView btnRight;
    @BindView(R.id.btn_up) ImageView btnUp;
    @BindView(R.id.btn_down) ImageView btnDown;
    @BindView(R.id.btn_center) ImageView btnCenter;
    @BindView(R.id.btn_call) Button btnCall;
    @BindView(R.id.btn_close) ImageView btnClose;

    @BindView(R.id.layout_zoomattr) LinearLayout layoutZoomattr;
    @BindView(R.id.btn_zoom_out) ImageView btnZoomOut;
    @BindView(R.id.btn_zoom_in) ImageView btnZoomIn;

    @BindView(R.id.layout_focusattr) LinearLayout layoutFocusattr;
    @BindView(R.id.btn_focus_out) ImageView btnFocusOut;
    @BindView(R.id.btn_focus_in) ImageView btnFocusIn;

    @BindView(R.id.btn_light_in) ImageView btnLightIn;
    @BindView(R.id.btn_light_out) ImageView btnLightOut;


    @BindView(R.id.layout_streamattr) RadioGroup radioGrop;
    @BindView(R.id.layout_streamattr2) RadioGroup radioGrop2;
    @BindView(R.id.layout_rotate) RadioGroup layoutRotate;
    @BindView(R.id.btn_zhengzhi) RadioButton btnZhengzhi;
    @BindView(R.id.btn_mirror) RadioButton btnMirror;
    @BindView(R.id.btn_flip) RadioButton btnFlip;
    @BindView(R.id.btn_rotate180) RadioButton btnRotate180;
    @BindView(R.id.layout_BrCon) LinearLayout layoutBrCon;
    @BindView(R.id.tv_brigthness) TextView tvBrigthness;
    @BindView(R.id.tv_contrast) TextView tvContrast;
    @BindView(R.id.sb_brigthness) SeekBar sbBrigthness;
    @BindView(R.id.sb_contrast) SeekBar sbContrast;

    @BindView(R.id.rb_hd) RadioButton rbHd;
    @BindView(R.id.rb_sd) RadioButton rbSd;
    @BindView(R.id.rb_vga) RadioButton rbVga;
    @BindView(R.id.rb_hd1) RadioButton rbHd1;
    @BindView(R.id.rb_sd1) RadioButton rbSd1;
    @BindView(R.id.rb_vga1) RadioButton rbVga1;

    CameraBean bean;
    ArrayList<CameraBean> beans;
    /**
     * True while the four-quadrant preview is shown. Taps, double taps, the camera picker and the
     * title-bar rules all branch on it. onStart resets it to false.
     */
    boolean isShowFourCamera = false;
    /**
     * Quadrant 0 to 3 last chosen with a single tap in split view, or -1 before any tap. It keeps
     * its value when the tap hides the marker again, and the camera picker uses it to decide which
     * frame receives a new camera.
     */
    int mCurrentSeletCamreaIndex = -1;
    /**
     * Quadrant that is shown full size in single view and whose texture view getTextTureViewRight
     * returns; it changes only on a double tap in split view.
     */
    int mCurrentPlayCameraIndex = 0;

    private GestureDetector mGestureDetector;
    private int mCurrentTouchViewId;//当前事件的控件


    /**
     * Patrol command and preset number chosen in PopupWindow_pre, with 31 and 1 as defaults.
     * btn_call sends the command as is and btn_Preset sends it minus one, so with the defaults
     * they send 31 and 30.
     */
    private int yunTaiCommed = 31;
    private int yunTaiIndex = 1;
    private PopupWindow_pre popupWindow_pre;
    private RotationObserver mRotationObserver;
    /**
     * Counts chronometer ticks so that the audio queue check runs only on every fifth tick.
     */
    private int mGetSizeCount = 0;
    /**
     * Makes openAPToWIFIDialog show at most once per activity instance; it is cleared the first
     * time the dialog opens.
     */
    boolean isAPToWIFIDialog = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_play_media);
        ButterKnife.bind(this);

        // If either extra cannot be read, a toast is shown and onCreate returns at once, before
        // the presenter, adapters and listeners below are set up.
        try {
            bean = getIntent().getParcelableExtra("CameraBean");
            beans = (ArrayList<CameraBean>) getIntent().getSerializableExtra("CameraBeans");
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), R.string.error, Toast.LENGTH_SHORT).show();
            return;
        }

        // A missing bean only skips the title and alarm badge. onStart later reads bean with no
        // null check.
        if (bean != null) {
            tvCameraPlace.setText(bean.getStrWhere());
            tvCameraPlace2.setText(bean.getStrWhere());
            if (bean.getNotReadAlarmCount() > 0) {
                ivAlarm.setVisibility(View.VISIBLE);
            } else {
                ivAlarm.setVisibility(View.GONE);
            }
        }

        // The presenter receives the current camera and the full list. It then gets the four
        // texture views keyed by quadrant index 0 to 3, which is the same numbering used by
        // mCurrentPlayCameraIndex, mCurrentSeletCamreaIndex and showSingleCamera.
        presenter = new CameraPlayPresenter(this);
        presenter.setCurrentPlayBean(bean);
        if (beans != null) {
            presenter.setBeens(beans);
        }
        // Requests the TF card recording parameters; the btn_history handler later reads
        // presenter.sDRecordParamBean to decide whether a card is present.
        presenter.getTFCardParams();

        /*
        * 预览的四个TextureView添加到presenter中去
        * */
        presenter.addTextureViewToList(textureView, 0);
        presenter.addTextureViewToList(textureView1, 1);
        presenter.addTextureViewToList(textureView2, 2);
        presenter.addTextureViewToList(textureView3, 3);

        // Each texture view is marked touchable, and the frame layouts around them are routed to
        // onTouch so taps, double taps and flings reach the gesture detector.
        textureView.setIsCanTouch(true);
        textureView1.setIsCanTouch(true);
        textureView2.setIsCanTouch(true);
        textureView3.setIsCanTouch(true);
        setPreViewLayoutTouchListener();

        /*
        *获取系统时间
        * */
        Date currentTime = new Date(System.currentTimeMillis());
        // Seeds the clock label immediately, because the tick listener below only rewrites it once
        // the chronometer starts ticking.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        tvDate.setText("GMT " + formatter.format(currentTime));// 更新视图

        // tvDate is used as a roughly once-per-tick timer. Each tick refreshes the clock text,
        // checks the audio queue every fifth tick, and counts down the auto-hide delay of the
        // media strip.
        tvDate.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                Date currentTime = new Date(System.currentTimeMillis());
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                tvDate.setText("GMT " + formatter.format(currentTime)); // 更新视图

                mGetSizeCount++;
                if (mGetSizeCount % 5 == 0) {
                    // Every fifth tick the audio queue (the second argument is 1) of the current
                    // device is read and cleared if it holds more than 5 entries. The id comes
                    // from bean, which a double tap can swap to another camera.
                    int audioQueueSize = RTVideoLive.getQueueSize(bean.getStrDeviceID(), 1);
                    if (audioQueueSize > 5) {
                        Log.d("test", "audio queue size" + audioQueueSize);
                        RTVideoLive.clearQueueSize(bean.getStrDeviceID(), 1);
                    }
                }


                //自动隐藏录像列表
                stayRecycleViewTime--;
                // Clamping at zero keeps the counter from running into large negatives while idle.
                // For example, after a snapshot sets it to 5 the ticks give 4, 3, 2, 1, 0, -1, and
                // the strip fades on the sixth tick.
                if (stayRecycleViewTime < 0) {
                    stayRecycleViewTime = 0;
                    if (recycleView.getVisibility() == View.VISIBLE) {
                        recycleView.startAnimation(amHide2);
                        // The delay matches amHide2's 500 ms so the list is emptied and set GONE
                        // only after the fade has played.
                        recycleView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mediaAdapter.cleanItems();//清空列表
                                mediaAdapter.notifyDataSetChanged();
                                recycleView.setVisibility(View.GONE);
                            }
                        }, 500);
                    }
                }

            }
        });
        //启动计时器
        tvDate.start();

        // 获取表示是周几的字符串数组
        TypedArray weeks = getResources().obtainTypedArray(R.array.strWeeks);
        // 取得当前时间属于周几
        int indexWeks = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one gives an
        // index 0 to 6 into the strWeeks array. On a Wednesday, 4 - 1 = 3.
        tvWeek.setText(weeks.getString(indexWeks));
        weeks.recycle();
        amShow.setDuration(500);
        amHide.setDuration(500);
        amHide2.setDuration(500);

        //初始化声音播放
        SoundPlayUtils.init(getApplicationContext());
        // Horizontal strip of thumbnails for snapshots and recordings made in this session;
        // takePicCallBack and recVideoCallBack add to it.
        mediaAdapter = new CameraPlayMediaAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(mediaAdapter);
        // Playback is stopped before the viewer opens, and onStart restarts it on return. The
        // strip is then hidden at once, with amHide2 cancelled and its animation cleared, so the
        // delayed hide from the tick listener has nothing left to fade.
        mediaAdapter.setOnItemClickListener(new LocalFileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                presenter.onStop();
                Intent intent = new Intent(getApplication(), MediaShowActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("list", mediaAdapter.getList());
                startActivity(intent);

                // The list is handed to the intent before cleanItems runs, so the viewer receives
                // the items as they were at the moment of the click.
                amHide2.cancel();
                mediaAdapter.notifyDataSetChanged();
                recycleView.setVisibility(View.GONE);
                recycleView.clearAnimation();
                mediaAdapter.cleanItems();//清空列表

            }
        });

        // Vertical picker of the other cameras. updataCameraPrwState(bean) marks the camera that
        // opened this screen as previewing so it cannot be added a second time.
        cameraAdapter = new CameraPlayCameraAdapter(this);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recycleViewCamera.setLayoutManager(layoutManager2);
        recycleViewCamera.setAdapter(cameraAdapter);
        cameraAdapter.setList(beans);
        cameraAdapter.updataCameraPrwState(bean);

        // Adds a camera to the selected quadrant, and only in split view. The checks run in order:
        // already previewing, not online (state other than 10), or the selected frame already
        // holds a camera; each of these shows a toast and stops. In single view the click returns
        // without closing the picker.
        cameraAdapter.setmOnItemClickListener(new CameraPlayCameraAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, CameraBean data) {
                //增加摄像头进预览
                if (data.getPreViewing()) {
                    Toast.makeText(getApplicationContext(), R.string.camera_playing, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (data.getOnLineState() != 10) {
                    Toast.makeText(getApplicationContext(), R.string.camera_off_line, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Runs even when nothing is selected, so with mCurrentSeletCamreaIndex still -1
                // the presenter is asked about frame -1 before the "please select" check below.
                CameraBean bean = presenter.getCameraBeanByFrame(mCurrentSeletCamreaIndex);
                if (bean != null) {
                    Toast.makeText(getApplicationContext(), R.string.frame_is_used, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isShowFourCamera) {
                    //选择预览位置之前选中才能改变预览摄像头
                    if (mCurrentSeletCamreaIndex == -1) {
                        Toast.makeText(getApplicationContext(), R.string.please_select_camera, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The frame is bound before playback starts, so addCameraAndPlay knows which
                    // texture view to draw into.
                    presenter.setCameraFrame(data, mCurrentSeletCamreaIndex);
                    //选择之后隐藏选中标记
                    ivSelect.setVisibility(View.GONE);
                    ivSelect1.setVisibility(View.GONE);
                    ivSelect2.setVisibility(View.GONE);
                    ivSelect3.setVisibility(View.GONE);

                    // Marked as previewing before playback is attempted and left marked if
                    // addCameraAndPlay returns false; in that case only the offline toast is
                    // added.
                    data.setPreViewing(true);
                    cameraAdapter.notifyDataSetChanged();
                    boolean isPlaying = presenter.addCameraAndPlay(data);
                    if (!isPlaying) {
                        Toast.makeText(getApplicationContext(), R.string.camera_off_line, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    return;
                }
                //关闭选择摄像头的列表
                recycleViewCamera.setVisibility(View.GONE);
            }
        });


        // Single taps, double taps and flings on the preview frames are decoded by
        // MyOnGestureListener, using mCurrentTouchViewId set in onTouch to know which frame was
        // touched.
        mGestureDetector = new GestureDetector(this, new MyOnGestureListener());
        popupWindow_pre = new PopupWindow_pre(this, getWindow());
        // The popup reports the chosen preset number and command. They are stored for btn_call and
        // btn_Preset, and the number is shown on btnIndex.
        popupWindow_pre.setPreButtonOnClickListener(new PopupWindow_pre.PreButtonOnClickListener() {
            @Override
            public void preButtonOnClick(int index, int commed) {
                Log.d("test", "index=" + index + "   commed=" + commed);
                yunTaiCommed = commed;
                yunTaiIndex = index;
                btnIndex.setText("" + yunTaiIndex);
            }
        });
        // Runs once, after the views are bound; it hides controls the camera cannot use.
        checkAbility();
    }

    /**
     * Hides controls according to the capability flags of the current camera; a flag equal to 0
     * removes the matching control. When isshowall is 1 every control is left as laid out. With no
     * bean or no capability object nothing changes. setViewVisibility and several click handlers
     * later set some of the same views again by orientation.
     */
    private void checkAbility() {
        if(bean!=null){
            ApabilityBean apabilityBean = bean.getApabilityBean();
            if(apabilityBean!=null){
                Log.i(TAG, apabilityBean.toString());
                if(apabilityBean.getIsshowall()==1){
                    return;
                }

                //是否支持云台
                if(apabilityBean.getPtzControl() == 0){
                    btnYuntai.setVisibility(View.GONE);
                }

                //是否支持对讲
                if(apabilityBean.getVoicespeak() == 0){
                    btnTalk.setVisibility(View.GONE);
                    btnTalk2.setVisibility(View.GONE);
                }

                //是否支持监听
                if(apabilityBean.getVoicelisten() == 0){
                    btnVoice.setVisibility(View.GONE);
                    btnVoice2.setVisibility(View.GONE);
                }

                //是否支持设置分辨率
                int streamattr = apabilityBean.getStreamattr();
                // Stream attribute 0 hides both resolution groups and 1 hides only the VGA option
                // in each. Any other value leaves all three options. The landscape group is made
                // INVISIBLE rather than GONE, so it keeps its space in the layout.
                if(streamattr == 0){
                    radioGrop.setVisibility(View.GONE);
                    radioGrop2.setVisibility(View.INVISIBLE);
                }else if(streamattr == 1){
                    rbVga1.setVisibility(View.GONE);
                    rbVga.setVisibility(View.GONE);
                }

                //是否支持镜像flipmirror
                if(apabilityBean.getFlipmirror() == 0){
                    layoutRotate.setVisibility(View.GONE);
                }
                //Brcon colorattr
                if(apabilityBean.getColorattr() == 0){
                    layoutBrCon.setVisibility(View.GONE);
                }
                //Ircut controlircut
                if(apabilityBean.getControlircut() == 0){
                    btnLight.setVisibility(View.GONE);
                }

                //是否支持灯光控制controlled
                if(apabilityBean.getControlled() == 0){
                    btnLed.setVisibility(View.GONE);
                }

                //是否支持变倍
                if(apabilityBean.getZoomattr() == 0){
                    // Zoom and focus rows use INVISIBLE so the remaining controls in the PTZ panel
                    // keep their positions.
                    layoutZoomattr.setVisibility(View.INVISIBLE);
                }

                //是否支持变焦
                if(apabilityBean.getFocusattr() == 0){
                    layoutFocusattr.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Runs on first show and whenever the user returns from another screen. The voice buttons stay
     * hidden and the main buttons disabled until loadVideoEnd reports the stream is up. An offline
     * camera (state other than 10) closes the screen before any playback starts.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.d("test", "------------------------onStart----------------------------");
        btnVoice.setVisibility(View.GONE);
        btnVoice2.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // When the camera is already flagged as previewing, for example after returning from a
        // screen that called presenter.onStop, playback restarts one second later instead of
        // immediately.
        int startDelayMs = bean.getPreViewing() ? 1000 : 0;
        isShowFourCamera = false;
        if (bean.getOnLineState() != 10) {
            Toast.makeText(getApplication(), R.string.camera_off_line, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // presenter.onStart and initTextureViewSize run together in the delayed task. The size
        // callback that follows sets currentLayoutParams, which the layout methods need before
        // they can act.
        progressBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.onStart();
                presenter.initTextureViewSize();
                if (bean.getNotReadAlarmCount() > 0) {
                    ivAlarm.setVisibility(View.VISIBLE);
                } else {
                    ivAlarm.setVisibility(View.GONE);
                }
            }
        }, startDelayMs);
        // Buttons that talk to the device stay disabled until loadVideoEnd enables them again.
        setBtnEnable(false);
        // On the very first start currentLayoutParams is still null, so this call returns at once.
        // The size callback later applies the layout.
        showSingleCamera(mCurrentPlayCameraIndex);
        btnVoice.setImageResource(R.mipmap.voice_off);
        cameraControlLayout.setVisibility(View.VISIBLE);
        layoutControlYuntai.setVisibility(View.GONE);
        setViewVisibility();
    }

    /**
     * A fresh RotationObserver is registered on each resume and unregistered in onPause, so the
     * system auto-rotate setting is tracked only while the screen is in front. The AP-mode dialog
     * is also checked here, not only on rotation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 旋转屏幕监听器
        mRotationObserver = new RotationObserver(new Handler());
        mRotationObserver.startObserver();
        openAPToWIFIDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //取消旋转屏幕监听器
        mRotationObserver.stopObserver();
    }

    /**
     * Stopping the recording timer and the presenter here keeps the timer text and device streams
     * consistent with the activity being hidden. onStart then rebuilds the view from single mode.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.d("test", "------------------------onStop----------------------------");
        tvRecodTime.setVisibility(View.GONE);
        tvRecodTime.stop();
        // setBase to the current elapsed time makes the chronometer read 00:00 the next time it is
        // shown.
        tvRecodTime.setBase(SystemClock.elapsedRealtime());//计时器清零
        presenter.onStop();
        btnScreen.setImageResource(R.mipmap.screen);
        btnScreen2.setImageResource(R.mipmap.screen);
        // Passing false falls through to showSingleCamera for the current quadrant.
        // isShowFourCamera itself is only reset in onStart.
        showFourCamera(false);
    }

    /**
     * Releases the presenter after the framework teardown; the presenter is not used again after
     * this point.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("onDestroy", "CameraPlayActivity: ");
        presenter.dettach();
    }

    /*
    * 显示四个摄像头预览
    * */
    private void showFourCamera(boolean isShow) {
        // Splits the measured preview area into four equal quadrants, or returns to single view
        // when isShow is false. Nothing happens until the presenter has reported the size. For a
        // 1080 x 608 area each quadrant is 540 x 304.
        if (currentLayoutParams == null) {
            return;
        }
        if (isShow && currentLayoutParams != null) {
            // Integer division drops odd pixels, so a 1081-wide area gives two 540-wide quadrants.
            int newWidth = currentLayoutParams.width / 2;
            int newHeight = currentLayoutParams.height / 2;

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(newWidth, newHeight);
            layoutTextureView.setLayoutParams(params);
            layoutTextureView.setVisibility(View.VISIBLE);
            // The 1 px padding leaves a thin gap around each quadrant so the four streams read as
            // separate tiles; showSingleCamera sets it back to 0.
            layoutTextureView.setPadding(1, 1, 1, 1);

            params = new RelativeLayout.LayoutParams(newWidth, newHeight);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutTextureView1.setLayoutParams(params);
            layoutTextureView1.setVisibility(View.VISIBLE);
            layoutTextureView1.setPadding(1, 1, 1, 1);

            // The first quadrant has no alignment rules and so sits top-left. The other three
            // align right, bottom-left and bottom-right of the parent.
            params = new RelativeLayout.LayoutParams(newWidth, newHeight);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutTextureView2.setLayoutParams(params);
            layoutTextureView2.setVisibility(View.VISIBLE);
            layoutTextureView2.setPadding(1, 1, 1, 1);

            params = new RelativeLayout.LayoutParams(newWidth, newHeight);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutTextureView3.setLayoutParams(params);
            layoutTextureView3.setVisibility(View.VISIBLE);
            layoutTextureView3.setPadding(1, 1, 1, 1);
        } else {
            showSingleCamera(mCurrentPlayCameraIndex);
        }
    }

    /*
    * 显示某一个预览位置,将其他的预览位置隐藏
    * */
    private void showSingleCamera(int index) {
        // Gives one quadrant the full measured size and hides the other three. An index outside 0
        // to 3 changes no frame visibility but still clears padding and markers.
        if (currentLayoutParams == null) {
            return;
        }
        // A new LayoutParams object with no rules, so the chosen frame sits at the parent's
        // top-left and covers the whole area.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(currentLayoutParams.width, currentLayoutParams.height);
        switch (index) {
            case 0:
                // INVISIBLE rather than GONE keeps the hidden texture views attached and laid out,
                // so their surfaces stay available for a return to split view.
                layoutTextureView.setVisibility(View.VISIBLE);
                layoutTextureView.setLayoutParams(params);
                layoutTextureView1.setVisibility(View.INVISIBLE);
                layoutTextureView2.setVisibility(View.INVISIBLE);
                layoutTextureView3.setVisibility(View.INVISIBLE);
                break;
            case 1:
                layoutTextureView1.setVisibility(View.VISIBLE);
                layoutTextureView1.setLayoutParams(params);
                layoutTextureView.setVisibility(View.INVISIBLE);
                layoutTextureView2.setVisibility(View.INVISIBLE);
                layoutTextureView3.setVisibility(View.INVISIBLE);
                break;
            case 2:
                layoutTextureView2.setVisibility(View.VISIBLE);
                layoutTextureView2.setLayoutParams(params);
                layoutTextureView1.setVisibility(View.INVISIBLE);
                layoutTextureView.setVisibility(View.INVISIBLE);
                layoutTextureView3.setVisibility(View.INVISIBLE);
                break;
            case 3:
                layoutTextureView3.setVisibility(View.VISIBLE);
                layoutTextureView3.setLayoutParams(params);
                layoutTextureView1.setVisibility(View.INVISIBLE);
                layoutTextureView2.setVisibility(View.INVISIBLE);
                layoutTextureView.setVisibility(View.INVISIBLE);
                break;
        }
        layoutTextureView1.setPadding(0, 0, 0, 0);
        layoutTextureView2.setPadding(0, 0, 0, 0);
        layoutTextureView3.setPadding(0, 0, 0, 0);
        layoutTextureView.setPadding(0, 0, 0, 0);

        // Selection markers only make sense in split view, so they are cleared whenever a single
        // frame is shown.
        ivSelect.setVisibility(View.GONE);
        ivSelect2.setVisibility(View.GONE);
        ivSelect1.setVisibility(View.GONE);
        ivSelect3.setVisibility(View.GONE);
    }

    /*
    * 增加各个按钮监听
    * */
    @OnClick({R.id.btn_history, R.id.btn_camrea, R.id.btn_camrea2, R.id.btn_video, R.id.btn_video2, R.id.btn_screen, R.id.btn_yuntai, R.id.btn_voice, R.id.btn_voice2, R.id.btn_CameraSet,
            R.id.btn_back, R.id.btn_CameraMore, R.id.btn_talk, R.id.btn_talk2, R.id.btn_message, R.id.btn_light,
            R.id.btn_Preset, R.id.btn_index, R.id.btn_left, R.id.btn_right, R.id.btn_up, R.id.btn_down, R.id.btn_center,
            R.id.btn_call, R.id.btn_close, R.id.btn_zoom_out, R.id.btn_zoom_in, R.id.btn_focus_out, R.id.btn_focus_in,
            R.id.btn_localFile,
            R.id.btn_rotateScreen, R.id.btn_CameraGallay, R.id.btn_back2, R.id.btn_screen2, R.id.btn_led, R.id.layout_control2})
    public void onClick(View view) {
        // One handler for every bound button. Most cases forward a fixed PTZ code or a toggle to
        // the presenter, then mirror the new state into both the portrait and landscape icons.
        switch (view.getId()) {
            // Zoom and focus buttons send PTZ codes 102, 101, 99 and 100 to the presenter; these
            // codes are not interpreted here.
            case R.id.btn_zoom_in:
                //变倍缩
                presenter.setPTZControl(102);
                break;
            case R.id.btn_zoom_out:
                //变倍大
                presenter.setPTZControl(101);
                break;
            case R.id.btn_focus_out:
                //变焦近
                presenter.setPTZControl(99);
                break;
            case R.id.btn_focus_in:
                //变焦远
                presenter.setPTZControl(100);
                break;
            case R.id.btn_close:
                //关闭控制云台的布局
                layoutControlYuntai.setVisibility(View.GONE);
                //显示摄像头控制UI的布局
                cameraControlLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_center:
                //云台回归中心点
                presenter.setPTZControl(25);
                break;
            // Sends the stored patrol command from the preset popup, 31 unless the user picked
            // another.
            case R.id.btn_call:
                //云台巡航
                presenter.setPTZControl(yunTaiCommed);
                Toast.makeText(this, R.string.begin_call, Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_down:
                //云台上
                presenter.setPTZControl(2);
                break;
            case R.id.btn_up:
                //云台下
                presenter.setPTZControl(0);
                break;
            case R.id.btn_right:
                //云台右
                presenter.setPTZControl(6);
                break;
            case R.id.btn_left:
                //云台左
                presenter.setPTZControl(4);
                break;
            // Stores a preset by sending the patrol command minus one. With the default 31 it
            // sends 30. The success toast is shown without waiting for a device reply.
            case R.id.btn_Preset:
                //设置预制点
                presenter.setPTZControl(yunTaiCommed - 1);
                Toast.makeText(this, R.string.set_succ, Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_index:
                // Opens the preset chooser centred over the preview; its callback in onCreate
                // updates yunTaiCommed and yunTaiIndex.
                popupWindow_pre.showAtLocation(preViewLayout, Gravity.CENTER, 0, 0);
                break;
            // The PTZ panel replaces the main control bar. INVISIBLE keeps the control bar's space
            // so the layout does not jump.
            case R.id.btn_yuntai:
                layoutControlYuntai.setVisibility(View.VISIBLE);
                cameraControlLayout.setVisibility(View.INVISIBLE);
                break;
            case R.id.layout_control2:
                if (svCameraLayout.getVisibility() == View.VISIBLE) {
                    svCameraLayout.setVisibility(View.GONE);
                }
                break;

            // With the camera settings panel open, the landscape back button only closes it.
            // Otherwise there is no break, so control falls through to the rotate case and the
            // screen is turned back.
            case R.id.btn_back2:
                if (svCameraLayout.getVisibility() == View.VISIBLE) {
                    svCameraLayout.setVisibility(View.GONE);
                    return;
                }
            // Rotates to the opposite orientation by locking it. If the system auto-rotate setting
            // is on (value 1), the lock is released to FULL_SENSOR after 2000 ms so the sensor
            // governs orientation again.
            case R.id.btn_rotateScreen:
                //关闭选择摄像头的列表
                recycleViewCamera.setVisibility(View.GONE);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏幕
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                //判断手机是否开启自动旋转
                if (getRotationStatus(this) == 1) {
                    // The 2-second delay gives the forced orientation time to take effect before
                    // the sensor is allowed to take over.
                    btnRotateScreen.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), R.string.rotate_sreen_open, Toast.LENGTH_SHORT).show();
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                        }
                    }, 2000);
                }
                break;
            case R.id.btn_CameraGallay:
                if (recycleViewCamera.getVisibility() == View.VISIBLE) {
                    recycleViewCamera.setVisibility(View.GONE);
                } else {
                    recycleViewCamera.setVisibility(View.VISIBLE);
                }
                btnCameraMore.setVisibility(View.INVISIBLE);
                titleLayout4.setVisibility(View.INVISIBLE);
                break;
            // Toggles between single and split view. Leaving split view stops every frame except
            // the current camera and refreshes the picker's previewing marks.
            case R.id.btn_screen2:
            case R.id.btn_screen:
                isShowFourCamera = !isShowFourCamera;
                showFourCamera(isShowFourCamera);
                if (isShowFourCamera) {
                    btnScreen.setImageResource(R.mipmap.voice_single);
                    btnScreen2.setImageResource(R.mipmap.voice_single);
                } else {
                    //关闭全部摄像头，只开启对应的摄像头
                    presenter.stopOtherCameraFrame(bean);
                    cameraAdapter.updataCamerasPrwState();
                    btnScreen.setImageResource(R.mipmap.screen);
                    btnScreen2.setImageResource(R.mipmap.screen);
                }
                btnCameraGallay.setVisibility(View.INVISIBLE);

                // In landscape, split view swaps the title bar and settings button for the camera
                // picker button. Single view brings them back, and the picker is closed in both
                // cases.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏幕
                    if (isShowFourCamera) {
                        titleLayout4.setVisibility(View.INVISIBLE);
                        btnCameraMore.setVisibility(View.INVISIBLE);
                        recycleViewCamera.setVisibility(View.GONE);

                        btnCameraGallay.setVisibility(View.VISIBLE);
                    } else {
                        titleLayout4.setVisibility(View.VISIBLE);
                        btnCameraMore.setVisibility(View.VISIBLE);
                        recycleViewCamera.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.btn_voice:
            case R.id.btn_voice2:
                // setOpenAudio toggles listening and returns the new state; both icon pairs are
                // set from that result.
                boolean isAudioOn = presenter.setOpenAudio();
                if (isAudioOn) {
                    btnVoice.setImageResource(R.mipmap.voice);
                    btnVoice2.setImageResource(R.mipmap.voice_white);
                } else {
                    btnVoice.setImageResource(R.mipmap.voice_off);
                    btnVoice2.setImageResource(R.mipmap.voice_off_white);
                }
                break;
            case R.id.btn_video:
            case R.id.btn_video2:
                // videoRecordToPhone toggles recording and returns true when recording has just
                // started. The timer starts from zero with the prefix "Rec"; stopping hides and
                // resets it.
                boolean isRecording = presenter.videoRecordToPhone();
                if (isRecording) {
                    tvRecodTime.setVisibility(View.VISIBLE);
                    tvRecodTime.setBase(SystemClock.elapsedRealtime());//计时器清零
                    tvRecodTime.setFormat("Rec %s");
                    tvRecodTime.start();
                    Toast.makeText(this, R.string.video_receive_start, Toast.LENGTH_SHORT).show();
                } else {
                    tvRecodTime.setVisibility(View.GONE);
                    tvRecodTime.stop();
                    tvRecodTime.setBase(SystemClock.elapsedRealtime());//计时器清零
                    Toast.makeText(this, R.string.video_receive_success, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_history:
                // Reads the TF card status requested in onCreate. Status 0 shows a no-card toast
                // and stays on this screen; any other value stops playback and opens the TF card
                // search for this camera.
                Log.d(TAG, "onItemClick: " + presenter.sDRecordParamBean.getRecord_sd_status() + ", 设备id = " + presenter.sDRecordParamBean.getDid());
                if (presenter.sDRecordParamBean.getRecord_sd_status() == 0) {
                    Toast.makeText(this, R.string.camera_no_tfcard, Toast.LENGTH_SHORT).show();
                    break;
                }
                presenter.onStop();
                //跳转界面到视频播放控制器界面
                Intent intent = new Intent(this, TFCardVideoSearchActivity.class);
                intent.putExtra("CameraBean", bean);
                startActivity(intent);
                break;
            case R.id.btn_camrea2:
            case R.id.btn_camrea:
                //开始点亮动画
                animView.setVisibility(View.VISIBLE);
                //开始播放动画
                animView.startAnimation(amHide);
                // Both shutter buttons stay disabled for 500 ms, matching the flash fade, so the
                // next snapshot cannot start before the overlay has gone.
                btnCamrea.setEnabled(false);
                btnCamrea2.setEnabled(false);
                animView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnCamrea.setEnabled(true);
                        btnCamrea2.setEnabled(true);
                        animView.setVisibility(View.GONE);
                    }
                }, 500);
                //播放快门声音
                SoundPlayUtils.play(SoundPlayUtils.SOUND_TAKE_PIC);
                //截屏
                presenter.takePic();
                break;
            case R.id.btn_back:
                // Controls are disabled first so a second tap cannot start another action while
                // playback is stopped and the activity finishes.
                setBtnEnable(false);
                btnBack.setEnabled(false);
                presenter.onStop();
                finish();
                break;

            case R.id.btn_CameraSet:
                presenter.onStop();
                Intent intent3 = new Intent(this, CameraSetMenuActivity.class);
                intent3.putExtra("CameraBean", bean);
                // Opened for a result so a renamed or deleted camera can be handled in
                // onActivityResult.
                startActivityForResult(intent3, requestCode_SetWhere);
                break;
            case R.id.btn_CameraMore:
                if (svCameraLayout.getVisibility() == View.VISIBLE) {
                    svCameraLayout.setVisibility(View.GONE);
                } else {
                    svCameraLayout.setVisibility(View.VISIBLE);
                }
                break;
            // Clicks on the talk buttons do nothing here; talk is push-to-hold and handled in
            // onTouch.
            case R.id.btn_talk2:
            case R.id.btn_talk:
                break;
            case R.id.btn_localFile:
                startActivity(new Intent(this, LocalFileActivity.class));
                break;
            case R.id.btn_message:
                presenter.onStop();
                //跳转到警报界面
                Intent intent2 = new Intent(this, CameraAlarmLogActivity.class);
                intent2.putExtra("CameraBean", bean);
                startActivity(intent2);
                break;
            case R.id.btn_light:
                //获取当前摄像头IR CUT状态
                int irCutState = presenter.getIrCatState();
                // The IR cut state read from the presenter alternates between 0 and 2: state 0
                // becomes 2 and any other value becomes 0. For example 2 gives 0 and 1 also gives
                // 0. The icon is set from the state sent, not from a device reply.
                int newState = irCutState == 0 ? 2 : 0;
                presenter.setLightState(newState);
                if (newState == 2) {
                    btnLight.setImageResource(R.mipmap.btn_light2);
                } else {
                    btnLight.setImageResource(R.mipmap.btn_light);
                }
                break;
            case R.id.btn_led:
                // Same toggle for the LED: 0 becomes 1 and any other value becomes 0.
                int ledState = presenter.getLedState();
                newState = ledState == 0 ? 1 : 0;
                presenter.setLedState(newState);
                if (newState == 1) {
                    btnLed.setImageResource(R.mipmap.btn_led2);
                } else {
                    btnLed.setImageResource(R.mipmap.btn_led);
                }
                break;
        }
    }

    /**
     * Called when a watched camera changes state; any offline report stops playback and closes the
     * screen.
     */
    @Override
    public void cameraOffLineCallBack(String id, boolean onLineStatus) {
        if (!onLineStatus) {
            Toast.makeText(this, R.string.camera_off_line, Toast.LENGTH_SHORT).show();
            presenter.onStop();
            finish();
        }
    }

    /**
     * Enables or disables the buttons that need a running stream; called with false before
     * playback and with true from loadVideoEnd.
     */
    private void setBtnEnable(boolean isEnable) {
        btnCamrea.setEnabled(isEnable);
        btnHistory.setEnabled(isEnable);
        btnMessage.setEnabled(isEnable);
        btnVideo.setEnabled(isEnable);
        btnVoice.setEnabled(isEnable);
        btnTalk.setEnabled(isEnable);
        btnRotateScreen.setEnabled(isEnable);
        btnYuntai.setEnabled(isEnable);
    }

    /**
     * Ends the loading state and enables the controls; the success flag is not read. When the
     * saved audio preference is on, clicks are performed on both voice buttons, and each goes
     * through the voice case of onClick.
     */
    @Override
    public void loadVideoEnd(boolean isSuccess) {
        progressBar.setVisibility(View.GONE);
        setBtnEnable(true);
        if (SaveData.getIsAudio()) {
            btnVoice.performClick();
            btnVoice2.performClick();
            Log.d("OpenAudio", "开启监听声音ggg: ");
        }
    }

    /**
     * Returns the texture view of the quadrant in mCurrentPlayCameraIndex; any value other than 0
     * to 3 falls back to the first one.
     */
    @Override
    public TextureView getTextTureViewRight() {
        if (mCurrentPlayCameraIndex == 0) {
            return textureView;
        } else if (mCurrentPlayCameraIndex == 1) {
            return textureView1;
        } else if (mCurrentPlayCameraIndex == 2) {
            return textureView2;
        } else if (mCurrentPlayCameraIndex == 3) {
            return textureView3;
        }
        return textureView;
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public Window getMyWindow() {
        return getWindow();
    }

    @Override
    public WindowManager getMyWindowManager() {
        return getWindowManager();
    }


    /**
     * Size of the full preview area as measured by the presenter. It stays null until the first
     * setInitTextureViewSizeCallBack, and both layout methods return early while it is null.
     */
    RelativeLayout.LayoutParams currentLayoutParams;

    /**
     * Receives the measured preview size after presenter.initTextureViewSize, which runs on start
     * and on each rotation.
     */
    @Override
    public void setInitTextureViewSizeCallBack(RelativeLayout.LayoutParams layoutParams) {
        currentLayoutParams = layoutParams;
        // The flash overlay gets the same params as the preview content so the white flash covers
        // exactly the video area.
        layoutTextureViewContent.setLayoutParams(layoutParams);
        animView.setLayoutParams(layoutParams);
        // Re-applies the current view mode with the new size, so split view survives a rotation
        // with quadrants recomputed from the new dimensions.
        showFourCamera(isShowFourCamera);
        layoutTextureViewContent.setBackgroundColor(Color.parseColor("#000000"));
    }

    /**
     * Shows a banner for a live alarm. Motion and GPIO types each share one text across their two
     * variants, and a type not listed leaves the text empty. The alarm badge is turned on as well.
     */
    @Override
    public void alarmCallBack(AlarmLogBean bean) {
        String content = "";
        switch (bean.getAlarmType()) {
            case RTNativeCallBack.AlarmType.MOTION_ALARM:
                content = getResources().getString(R.string.alarm_motion);
                break;
            case RTNativeCallBack.AlarmType.MOTION_ALARM_EX:
                content = getResources().getString(R.string.alarm_motion);
                break;
            case RTNativeCallBack.AlarmType.GPIO_ALARM:
                content = getResources().getString(R.string.alarm_gpio);
                break;
            case RTNativeCallBack.AlarmType.GPIO_ALARM_EX:
                content = getResources().getString(R.string.alarm_gpio);
                break;
            case RTNativeCallBack.AlarmType.SCHDEULE_ALARM:
                content = getResources().getString(R.string.alarm_schdeule);
                break;
            case RTNativeCallBack.AlarmType.CONTROL_ALARM:
                content = getResources().getString(R.string.alarm_control);
                break;
            case RTNativeCallBack.AlarmType.HUMI_ALARM:
                content = getResources().getString(R.string.alarm_humi);
                break;
            case RTNativeCallBack.AlarmType.PM25_ALARM:
                content = getResources().getString(R.string.alarm_pm25);
                break;
            case RTNativeCallBack.AlarmType.SMOKE_ALARM:
                content = getResources().getString(R.string.alarm_smoke);
                break;
            case RTNativeCallBack.AlarmType.SOUND_ALARM:
                content = getResources().getString(R.string.alarm_sound);
                break;
        }
        // The text is stored on the bean and then read back from it for the banner.
        bean.setContent(content);
        tvAlarmInfo.setText(bean.getContent());
        ivAlarm.setVisibility(View.VISIBLE);
        alarmLayout.setVisibility(View.VISIBLE);
        alarmLayout.startAnimation(amShow);
        // The banner stays for 2000 ms, then the hide animation starts and the view is set GONE in
        // the same step.
        alarmLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                alarmLayout.startAnimation(amHide);
                alarmLayout.setVisibility(View.GONE);
            }
        }, 2000);

    }

    /*获取到摄像头截屏的回调*/
    @Override
    public void takePicCallBack(File path) {
        Log.d("test", "takePicCallBack");
        // Adds the new snapshot to the media strip. Resetting the countdown to 5 keeps the strip
        // up for about six more ticks. The view work is posted with runOnUiThread so it runs on
        // the main thread whichever thread calls this.
        MediaBean bean = new MediaBean(MediaBean.TYPE_IMAGE, "", path.getAbsolutePath(), path.getName());
        mediaAdapter.addItem(bean);
        stayRecycleViewTime = 5;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mediaAdapter.notifyItemChanged(mediaAdapter.getItemCount());
                recycleView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void recVideoCallBack(File path) {
        MediaBean bean = new MediaBean(MediaBean.TYPE_VIDEO, "", path.getAbsolutePath(), path.getName());
        mediaAdapter.addItem(bean);
        // Same as for snapshots but as a video item, with a full data-set refresh.
        stayRecycleViewTime = 5;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mediaAdapter.notifyDataSetChanged();
                recycleView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Loads the camera's current image settings into the controls and only then attaches the
     * listeners that send changes back. When a listener is not yet attached, restoring the device
     * values does not send them back to the camera.
     */
    @Override
    public void getCameraParamsCallBack(CameraParamsBean bean) {
        int flip = bean.getFlip();
        // Flip values 0 to 3 select upright, mirror, flip and 180-degree rotation; any other value
        // leaves the group as it was.
        switch (flip) {
            case 0:
                btnZhengzhi.setChecked(true);
                break;
            case 1:
                btnMirror.setChecked(true);
                break;
            case 2:
                btnFlip.setChecked(true);
                break;
            case 3:
                btnRotate180.setChecked(true);
                break;
        }

        layoutRotate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.btn_zhengzhi) {
                    presenter.setCameraDirection(0);
                } else if (checkedId == R.id.btn_mirror) {
                    presenter.setCameraDirection(1);
                } else if (checkedId == R.id.btn_flip) {
                    presenter.setCameraDirection(2);
                } else if (checkedId == R.id.btn_rotate180) {
                    presenter.setCameraDirection(3);
                }
            }
        });

        // Both seek bars run from 0 to 255. Their labels show the raw value after the localized
        // prefix, for example "Brightness 128".
        sbBrigthness.setMax(255);
        sbBrigthness.setProgress(bean.getBrightness());
        tvBrigthness.setText(getResources().getString(R.string.camera_brigthness) + " " + bean.getBrightness());


        sbContrast.setMax(255);
        sbContrast.setProgress(bean.getContrast());
        tvContrast.setText(getResources().getString(R.string.camera_contrast) + " " + bean.getContrast());

        // Resolution 0 checks the SD options and hides the HD badge, and 3 checks the HD options
        // and shows the badge. Value 1 and any other value leave the radio groups and the badge
        // unchanged.
        if (bean.getResolution() == 0) {
            rbSd.setChecked(true);
            rbSd1.setChecked(true);
            btnHd.setVisibility(View.GONE);
        } else if (bean.getResolution() == 1) {
        } else if (bean.getResolution() == 3) {
            rbHd.setChecked(true);
            rbHd1.setChecked(true);
            btnHd.setVisibility(View.VISIBLE);
        }
        // The portrait and landscape groups send the same codes: HD as 3, SD as 0 and VGA as 1,
        // the same mapping the restore step above reads.
        radioGrop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_hd) {
                    Log.d("test", "onCheckedChanged  hd");
                    presenter.setResolution(3);
                } else if (checkedId == R.id.rb_sd) {
                    Log.d("test", "onCheckedChanged  sd");
                    presenter.setResolution(0);
                } else if (checkedId == R.id.rb_vga) {
                    presenter.setResolution(1);
                }
            }
        });

        radioGrop2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_hd1) {
                    Log.d("test", "onCheckedChanged  hd");
                    presenter.setResolution(3);
                } else if (checkedId == R.id.rb_sd1) {
                    Log.d("test", "onCheckedChanged  sd");
                    presenter.setResolution(0);
                } else if (checkedId == R.id.rb_vga1) {
                    presenter.setResolution(1);
                }
            }
        });

        // Seek bar changes go to this activity's SeekBar callbacks, which update the labels while
        // dragging and send the value on release.
        sbContrast.setOnSeekBarChangeListener(this);
        sbBrigthness.setOnSeekBarChangeListener(this);
        // LED 1 and IR cut 2 select the active icons, the same values the btn_led and btn_light
        // toggles send.
        if (bean.getLed() == 1) {
            btnLed.setImageResource(R.mipmap.btn_led2);
        } else {
            btnLed.setImageResource(R.mipmap.btn_led);
        }
        if (bean.getIrcut() == 2) {
            btnLight.setImageResource(R.mipmap.btn_light2);
        } else {
            btnLight.setImageResource(R.mipmap.btn_light);
        }
    }

    /**
     * Only a refusal is handled; the toast and the grey tint are posted to the main thread.
     */
    @Override
    public void setTalkStateCallBack(boolean isHave) {
        if (!isHave) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getMyContext(), R.string.no_permission, Toast.LENGTH_SHORT).show();
                    btnTalk.setColorFilter(ContextCompat.getColor(getMyContext(), R.color.textColorSecondary));
                }
            });
        }
    }

    /**
     * Closes the load dialog and logs the card status; the status itself is read later from
     * presenter.sDRecordParamBean when history is opened.
     */
    @Override
    public void getTFCardParamsCallBack(SDRecordParamBean sDRecordParamBean) {
        cloaseLoadDialog();
        Log.d("isHaveSDCard", "getTFCardParamsCallBack: " + sDRecordParamBean.getRecord_sd_status() + ", 设备id = " + sDRecordParamBean.getDid());
    }

    @Override
    public void onTimeOut() {

    }

    /**
     * Clears the recording timer exactly as a manual stop does, and shows the same saved toast.
     */
    @Override
    public void videoRecordToPhoneTimeOutCallBack() {
        tvRecodTime.setVisibility(View.GONE);
        tvRecodTime.stop();
        tvRecodTime.setBase(SystemClock.elapsedRealtime());//计时器清零
        Toast.makeText(this, R.string.video_receive_success, Toast.LENGTH_SHORT).show();
    }

    /**
     * Stores the new online state on the current bean and hands the bean to the presenter again so
     * it works with the updated state.
     */
    @Override
    public void cameraOffLineCallBack(int onLineState) {
        if (bean != null) {
            bean.setOnLineState(onLineState);
            presenter.setCurrentPlayBean(bean);
        }
    }

    /**
     * Handles the rotation without recreating the activity: the preview is re-measured, the chrome
     * is switched, and the AP-mode dialog may now appear if the screen turned to portrait.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        presenter.initTextureViewSize();
        setViewVisibility();
        openAPToWIFIDialog();
    }

    /**
     * Switches between the portrait layout (title bars, control bar, the portrait resolution
     * group) and the landscape layout (the three overlay title bars on a black background). The
     * presenter's fullscreen mode follows the orientation.
     */
    private void setViewVisibility() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.e("ConfigurationInfo", "landscape");
            // In landscape split view the title bar and settings button give way to the camera
            // picker button, the same rule the split-view toggle applies.
            presenter.fullscreen(true);

            titleLayout.setVisibility(View.GONE);
            titleLayout2.setVisibility(View.GONE);
            cameraControlLayout.setVisibility(View.GONE);

            titleLayout3.setVisibility(View.VISIBLE);
            titleLayout4.setVisibility(View.VISIBLE);
            titleLayout5.setVisibility(View.VISIBLE);
            radioGrop2.setVisibility(View.GONE);

            preViewLayout.setBackgroundColor(Color.parseColor("#000000"));
            if (isShowFourCamera) {
                titleLayout4.setVisibility(View.INVISIBLE);
                btnCameraMore.setVisibility(View.INVISIBLE);
                btnCameraGallay.setVisibility(View.VISIBLE);
            } else {
                btnCameraGallay.setVisibility(View.INVISIBLE);
            }

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.e("ConfigurationInfo", "portrait");
            presenter.fullscreen(false);

            titleLayout.setVisibility(View.VISIBLE);
            titleLayout2.setVisibility(View.VISIBLE);

            cameraControlLayout.setVisibility(View.VISIBLE);

            radioGrop2.setVisibility(View.VISIBLE);
            titleLayout3.setVisibility(View.GONE);
            titleLayout4.setVisibility(View.GONE);
            titleLayout5.setVisibility(View.GONE);
            // "#10000000" is black with alpha 0x10, about 6 % opacity, a faint tint behind the
            // portrait preview.
            preViewLayout.setBackgroundColor(Color.parseColor("#10000000"));
            if (svCameraLayout.getVisibility() == View.VISIBLE) {
                svCameraLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Routes touches of the four quadrant frames and both talk buttons to onTouch, which separates
     * push-to-talk from gestures by view id.
     */
    private void setPreViewLayoutTouchListener() {
        Log.d("MotionEvent", "setPreViewLayoutTouchListener");
        layoutTextureView.setOnTouchListener(this);
        layoutTextureView1.setOnTouchListener(this);
        layoutTextureView2.setOnTouchListener(this);
        layoutTextureView3.setOnTouchListener(this);
        btnTalk.setOnTouchListener(this);
        btnTalk2.setOnTouchListener(this);
        preViewLayout.setLongClickable(true);
    }

    /**
     * Start and end points of the latest fling, filled in onFling.
     */
    float x1, x2, y1, y2;

    /**
     * Talk buttons work as push-to-hold: pressing opens talk if it is not already open, and
     * releasing closes it if open and always resets the icon. Every other view records its id and
     * passes the event to the gesture detector.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.btn_talk || v.getId() == R.id.btn_talk2) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    Log.d("MotionEvent", "onTouch  ACTION_DOWN");
                    // setOpenTalk toggles talk and returns true when talk is now on; only then are
                    // the accent tint and the talking indicator shown.
                    if (!presenter.isTalk()) {
                        //调用开启对讲的方法
                        if (presenter.setOpenTalk()) {
                            btnTalk.setImageResource(R.mipmap.talkback);
                            btnTalk.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
                            ivTalkState.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    Log.d("MotionEvent", "onTouch  ACTION_UP");
                    if (presenter.isTalk()) {
                        presenter.setOpenTalk();
                    }
                    btnTalk.setImageResource(R.mipmap.talkback);
                    btnTalk.setColorFilter(ContextCompat.getColor(this, R.color.textColorSecondary));
                    ivTalkState.setVisibility(View.GONE);
                    break;
            }
        } else {
            // The id is stored before the event is passed on, so the gesture callbacks know which
            // quadrant was touched.
            mCurrentTouchViewId = v.getId();
            mGestureDetector.onTouchEvent(event);
        }
        // Returning true consumes every event, so the gesture detector receives the whole stream
        // from ACTION_DOWN onward, which it needs to detect taps and flings.
        return true;
    }

    /**
     * Handles the settings screen's result. A returned bean updates both place labels, and a
     * delete flag closes this screen because the camera no longer exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == requestCode_SetWhere && resultCode == RESULT_OK) {
            if (data != null) {
                CameraBean resultBean = data.getParcelableExtra("CameraBean");
                if (resultBean != null) {
                    tvCameraPlace.setText(resultBean.getStrWhere());
                    tvCameraPlace2.setText(resultBean.getStrWhere());

                }
                boolean isDeleteCamrea = data.getBooleanExtra("isDeleteCamrea", false);
                if (isDeleteCamrea) {
                    finish();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only updates the label while dragging; the device is told in onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.sb_brigthness) {
            tvBrigthness.setText(getResources().getString(R.string.camera_brigthness) + " " + progress);
        } else if (seekBar.getId() == R.id.sb_contrast) {
            tvContrast.setText(getResources().getString(R.string.camera_contrast) + " " + progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Sends brightness or contrast once, when the finger lifts, rather than once for every step of
     * the drag.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.sb_brigthness) {
            presenter.setBrightness(seekBar.getProgress());
        } else if (seekBar.getId() == R.id.sb_contrast) {
            presenter.setContrast(seekBar.getProgress());
        }
    }

    /**
     * In landscape the back key only turns the screen to portrait. In portrait it leaves normally
     * and stops playback.
     */
    @Override
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
            if (presenter != null) {
                presenter.onStop();
            }
        }
    }

    /**
     * 获取设置的是否开启重力感应
     * value 1--开启，0--关闭
     */
    private int getRotationStatus(Context context) {
        // Reads the system auto-rotate setting, 1 for on. A missing setting keeps the default 0.
        int status = 0;
        try {
            status = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Watches the system auto-rotate setting while the activity is resumed and applies it at once.
     */
    private class RotationObserver extends ContentObserver {
        ContentResolver mResolver;

        public RotationObserver(Handler handler) {
            super(handler);
            // The resolver is taken from the enclosing activity, so registration is tied to this
            // activity's context.
            mResolver = getContentResolver();
        }

        // 当手机设置变化时调用该方法
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // With auto-rotate on the sensor decides the orientation. With it off the orientation
            // is locked to whatever the screen shows now, so turning the phone no longer rotates
            // it.
            if (getRotationStatus(getApplicationContext()) == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            } else {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏幕
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

            }
        }

        /**
         * Watches only the auto-rotate setting; false means changes to descendant URIs are not
         * reported.
         */
        public void startObserver() {
            mResolver.registerContentObserver(
                    Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
                    false, this);
        }

        /**
         * Called from onPause; each resume creates and registers a new observer.
         */
        public void stopObserver() {
            mResolver.unregisterContentObserver(this);
        }
    }

    /**
     * 当前WIFI是摄像机AP热点且竖屏时，弹出配网对话框。
     */
    private void openAPToWIFIDialog() {
        // All four conditions must hold: not yet shown in this instance, the phone is on the
        // camera's access point (checked with a fixed name), the saved AP configuration preference
        // is on, and the screen is portrait.
        if (isAPToWIFIDialog//在一次运行中只出弹出一次
                && Utils.isCameraAPMode(getMyContext(), "LUOHE")//当前WIFI是摄像机AP热点
                && SaveData.getIsAPWIFI()//摄像机AP热点是利用当前路由进行配网的
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT//当前位竖屏
                ) {
            // Cleared before building the dialog, so a rotation or resume while it is open does
            // not stack a second one.
            isAPToWIFIDialog = false;

            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            final View view1 = LayoutInflater.from(this).inflate(R.layout.item_ap2wifi_dialog, null);
            // Three choices. "No" only closes the dialog. "Skip" also clears the saved preference
            // so later checks fail until it is set again. "Yes" opens network configuration for
            // the current camera.
            view1.findViewById(R.id.ap_wifiset_no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "mainLuoheLogo: onLongClick3333333333333333333333: ");
                    alertDialog.dismiss();
                }
            });
            view1.findViewById(R.id.ap_wifiset_skip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SaveData.setIsAPWIFI(false);//在下次切换WIFI热点之前，不会在出现提示框
                    Log.d(TAG, "mainLuoheLogo: onLongClick3333333333333333333333: ");
                    alertDialog.dismiss();
                }
            });
            view1.findViewById(R.id.ap_wifiset_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent intent = new Intent(CameraPlayActivity.this, NetWorkConfigActivity.class);
                    intent.putExtra("CameraBean", bean);
                    startActivity(intent);

                    Log.d(TAG, "mainLuoheLogo: onLongClick2222222222222222222222: ");
                    alertDialog.dismiss();
                }
            });
            // The custom layout and background are set after show(), once the dialog's window has
            // been created.
            alertDialog.show();
            alertDialog.getWindow().setContentView(view1);
            alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.addsearch_yuanjiao);

            // Tapping outside does not dismiss the dialog, so it has to be closed through one of
            // its buttons.
            alertDialog.setCanceledOnTouchOutside(false);//点击外面区域不会让dialog消失
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            android.view.WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
            // The dialog is 86 % of the screen width, cut down to an int. A 1080 px screen gives
            // 928 px (928.8 truncated).
            params.width = (int) (screenWidth * 0.86d);
            alertDialog.getWindow().setAttributes(params);
        }
    }


    /**
     * Turns gestures on the quadrant frames into view changes and PTZ moves. A double tap zooms
     * into one quadrant, a single tap toggles a selection marker and the landscape bars, and a
     * fling pans the camera.
     */
    class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            Log.i("test", "onDown-----");
            return super.onDown(e);
        }

        /**
         * Acts only in split view. The touched quadrant becomes mCurrentPlayCameraIndex first.
         * Then an empty frame or an offline camera (state other than 10) stops, with a toast for
         * the offline case. Otherwise the view returns to single mode on that quadrant.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Log.d("test", "------------onDoubleTap----------");
            //双击放大单个摄像头
            if (isShowFourCamera) {
                // The index is changed before the checks below, so a double tap on an empty
                // quadrant still moves mCurrentPlayCameraIndex.
                switch (mCurrentTouchViewId) {
                    case R.id.layout_textureView:
                        mCurrentPlayCameraIndex = 0;
                        break;
                    case R.id.layout_textureView1:
                        mCurrentPlayCameraIndex = 1;
                        break;
                    case R.id.layout_textureView2:
                        mCurrentPlayCameraIndex = 2;
                        break;
                    case R.id.layout_textureView3:
                        mCurrentPlayCameraIndex = 3;
                        break;
                }
                CameraBean frameBean = presenter.getCameraBeanByFrame(mCurrentPlayCameraIndex);
                if (frameBean == null) {
                    return super.onDoubleTap(e);
                }
                if (frameBean.getOnLineState() != 10) {
                    Toast.makeText(getMyContext(), R.string.camera_off_line, Toast.LENGTH_SHORT).show();
                    return super.onDoubleTap(e);
                }
                if (frameBean.getPreViewing()) {
                    // This branch runs only in split view, so the toggle turns the flag from true
                    // to false and the view goes to single mode.
                    isShowFourCamera = !isShowFourCamera;
                    if (isShowFourCamera) {
                        btnScreen.setImageResource(R.mipmap.voice_single);
                        btnScreen2.setImageResource(R.mipmap.voice_single);
                    } else {
                        cameraAdapter.updataCamerasPrwState();
                        btnScreen.setImageResource(R.mipmap.screen);
                        btnScreen2.setImageResource(R.mipmap.screen);
                    }
                    btnCameraGallay.setVisibility(View.INVISIBLE);
                    if (getMyContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏幕
                        if (isShowFourCamera) {
                            titleLayout4.setVisibility(View.INVISIBLE);
                            btnCameraMore.setVisibility(View.INVISIBLE);
                            recycleViewCamera.setVisibility(View.GONE);
                            btnCameraGallay.setVisibility(View.VISIBLE);

                        } else {
                            titleLayout4.setVisibility(View.VISIBLE);
                            btnCameraMore.setVisibility(View.VISIBLE);
                            recycleViewCamera.setVisibility(View.GONE);

                        }
                    }
                    // When the chosen quadrant holds a different camera, recording, listening and
                    // talk of the old camera are stopped first. The picker marks are updated, and
                    // then bean switches to the new camera so later calls target it.
                    if (!bean.getStrDeviceID().equals(frameBean.getStrDeviceID())) {
                        //1.关闭之前的录像、监听和对讲
                        if (presenter.isPhoneRecordOn()) {
                            presenter.videoRecordToPhone();
                            tvRecodTime.setVisibility(View.GONE);
                            tvRecodTime.stop();
                            tvRecodTime.setBase(SystemClock.elapsedRealtime());//计时器清零
                        }
                        if (presenter.isAudio()) {
                            presenter.setOpenAudio();
                            btnVoice.setImageResource(R.mipmap.voice_off);
                            btnVoice2.setImageResource(R.mipmap.voice_off);

                        }
                        if (presenter.isTalk()) {
                            presenter.setOpenTalk();
                            btnTalk.setImageResource(R.mipmap.talkback);
                            btnTalk.setColorFilter(ContextCompat.getColor(getMyContext(), R.color.textColorSecondary));
                        }

                        //2.在打开为操作之后的摄像头的需求，关闭其他没有操作的
                        cameraAdapter.updataCameraPrwState(frameBean);
                        cameraAdapter.updataCamerasPrwState();
                        // From here on bean is the quadrant's camera, so the title, alarm badge,
                        // settings and history screens all refer to it.
                        bean = frameBean;
                    }

                    /*
                    * 修改头标题
                    * */
                    if (bean != null) {
                        // Titles and the alarm badge are rewritten even when the camera did not
                        // change.
                        tvCameraPlace.setText(bean.getStrWhere());
                        tvCameraPlace2.setText(bean.getStrWhere());
                        if (bean.getNotReadAlarmCount() > 0) {
                            ivAlarm.setVisibility(View.VISIBLE);
                        } else {
                            ivAlarm.setVisibility(View.GONE);
                        }
                    }

                    // Shows the quadrant full size, stops the other frames, and tells the
                    // presenter which position is now playing.
                    showSingleCamera(mCurrentPlayCameraIndex);
                    presenter.stopOtherCameraFrame(bean);
                    presenter.setmCurrentPlayPosition(mCurrentPlayCameraIndex);


                }
            }
            return super.onDoubleTap(e);
        }

        /**
         * In split view a tap toggles that quadrant's marker and clears the other three, and
         * records the quadrant as mCurrentSeletCamreaIndex even when the tap hides the marker.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Log.d("test", "------------onSingleTapConfirmed----------");
            boolean isShowing = false;
            //显示隐藏选中标记
            if (isShowFourCamera) {
                switch (mCurrentTouchViewId) {
                    case R.id.layout_textureView:
                        // isShowing records whether a marker is now visible; the landscape title
                        // logic below uses it.
                        mCurrentSeletCamreaIndex = 0;
                        ivSelect.setVisibility((ivSelect.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
                        ivSelect2.setVisibility(View.GONE);
                        ivSelect1.setVisibility(View.GONE);
                        ivSelect3.setVisibility(View.GONE);
                        isShowing = ivSelect.getVisibility() == View.VISIBLE;
                        break;
                    case R.id.layout_textureView1:
                        ivSelect1.setVisibility((ivSelect1.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
                        ivSelect.setVisibility(View.GONE);
                        ivSelect2.setVisibility(View.GONE);
                        ivSelect3.setVisibility(View.GONE);
                        mCurrentSeletCamreaIndex = 1;
                        isShowing = ivSelect1.getVisibility() == View.VISIBLE;
                        break;
                    case R.id.layout_textureView2:
                        ivSelect2.setVisibility((ivSelect2.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));

                        ivSelect.setVisibility(View.GONE);
                        ivSelect1.setVisibility(View.GONE);
                        ivSelect3.setVisibility(View.GONE);
                        mCurrentSeletCamreaIndex = 2;
                        isShowing = ivSelect2.getVisibility() == View.VISIBLE;
                        break;
                    case R.id.layout_textureView3:
                        ivSelect3.setVisibility((ivSelect3.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
                        ivSelect.setVisibility(View.GONE);
                        ivSelect1.setVisibility(View.GONE);
                        ivSelect2.setVisibility(View.GONE);
                        mCurrentSeletCamreaIndex = 3;
                        isShowing = ivSelect3.getVisibility() == View.VISIBLE;
                        break;
                }
            }

            //显示隐藏标题
            if (getMyContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏幕
                // In landscape split view a tap that clears a marker hides all three overlay bars,
                // and a tap that shows one brings them back. In single view every tap shows them,
                // and only then does titleLayout4 return.
                if (isShowFourCamera && !isShowing) {
                    titleLayout3.setVisibility(View.GONE);
                    titleLayout4.setVisibility(View.GONE);
                    titleLayout5.setVisibility(View.GONE);
                } else {
                    titleLayout3.setVisibility(View.VISIBLE);
                    if (!isShowFourCamera) {
                        titleLayout4.setVisibility(View.VISIBLE);
                    }
                    titleLayout5.setVisibility(View.VISIBLE);
                }
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.i("test", "onSingleTapUp-----");
            return super.onSingleTapUp(e);
        }

        /**
         * A fling longer than MINLEN pixels sends a PTZ move. The vertical check comes first, so a
         * diagonal fling with enough vertical travel counts as vertical. For example, from y 500
         * to 380 the difference is 120 > 80, which sends code 2.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.d("test", "------------onFling----------");
            //滑动控制云台
            x1 = e1.getX();
            y1 = e1.getY();
            x2 = e2.getX();
            y2 = e2.getY();

            if (Math.abs(y1 - y2) > MINLEN) {
                //上下滑
                if (y1 - y2 > MINLEN) {
                    presenter.setPTZControl(2);

                } else if (y2 - y1 > MINLEN) {
                    presenter.setPTZControl(0);

                }
            } else if (Math.abs(x1 - x2) > MINLEN) {
                //左右滑
                if (x1 - x2 > MINLEN) {
                    // Horizontal: moving left by more than 80 px sends 6, moving right sends 4. A
                    // fling shorter than 80 px on both axes sends nothing.
                    presenter.setPTZControl(6);
                } else if (x2 - x1 > MINLEN) {
                    presenter.setPTZControl(4);
                }
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

    }

    /**
     * Minimum fling distance in pixels for a PTZ move; as an instance field it is set before any
     * gesture can reach onFling.
     */
    private final int MINLEN = 80;


}
