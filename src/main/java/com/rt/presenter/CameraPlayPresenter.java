/*
 * Runs live camera playback through the RT native layer for a list of devices, one of which is the
 * current `bean`. `onStart` syncs the phone's time, starts the decoder and stream, and draws into
 * a `Surface` found by device id. `onStop` tears this down in a fixed order. Device replies arrive
 * as `Bundle`s on the EventBus main thread and update device state, the list of beans and the
 * view. Listening, talk, phone recording and snapshots share flags, so the native audio stream is
 * opened once and closed only when nothing else needs it. Most methods read `bean` without a null
 * check, so `setCurrentPlayBean` must run first.
 */
package com.rt.presenter;

import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioFormat;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.rt.P2PApp;
import com.rt.model.DataBaseHelper;
import com.rt.model.RTNativeCallBack;
import com.rt.model.RTNativeCaller;
import com.rt.model.RTVideoLive;
import com.rt.other.bean.AlarmLogBean;
import com.rt.other.bean.ApabilityBean;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.CameraParamsBean;
import com.rt.other.bean.SDRecordParamBean;
import com.rt.other.bean.SurfaceBean;
import com.rt.other.common.ContentCommon;
import com.rt.other.utils.SaveData;
import com.rt.other.utils.SharedPreferencesUtils;
import com.rt.other.utils.SystemUtils;
import com.rt.other.utils.Utils;
import com.rt.other.utils.audio.AudioPlayer;
import com.rt.other.utils.audio.CustomAudioRecorder;
import com.rt.other.utils.audio.CustomBuffer;
import com.rt.other.utils.audio.CustomBufferData;
import com.rt.other.utils.audio.CustomBufferHead;
import com.rt.presenter.view.CameraPlayView;
import com.oblanor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The constructor registers this object with EventBus. `dettach` must be called to unregister it.
 */
public class CameraPlayPresenter extends BasePresenter<CameraPlayView> {
    /**
     * Written into the header of every audio chunk queued for the player.
     */
    static final int AUDIO_BUFFER_START_CODE = 0xff00ff;
    private static final String TAG = "CameraPlayPresenter";
    /**
     * The device now being played. Native calls and callback filtering use its device id.
     */
    CameraBean bean;
    /**
     * All known cameras. Entries are matched to callbacks and surfaces by device id.
     */
    ArrayList<CameraBean> beens;
    public SDRecordParamBean sDRecordParamBean;
    public int screenHeight;
    public int screenWidth;
    public   CameraPlayView cameraPlayView;
    /**
     * Set by `onStop`. While it is true, incoming audio chunks are dropped, and a second `onStop`
     * skips the teardown.
     */
    boolean isStopLiveStream = false;
    /**
     * Becomes true on the first `start_showlive` for the current device. `loadVideoEnd` therefore
     * fires once, and `onStop` saves a thumbnail only after video was shown.
     */
    boolean isShowVideoed = false;
    /**
     * Stops a second snapshot from starting while the worker thread is still writing the previous
     * one. The worker clears it.
     */
    boolean isSnapShoting = false;
    /**
     * A value of 0 selects 640x360 snapshot bitmaps, and any other value selects 1280x720.
     */
    int resolution = 0;
    Bitmap bmp = null;
    boolean isRecordOn = false;
    boolean isSDRecordOn = false;
    boolean isPhoneRecordOn = false;
    /**
     * Frame rates from the camera-params callback. They are used as the recording fps for bit
     * models 0 and 3.
     */
    int fps_sub = 0;
    int fps_main = 0;
    /**
     * `isAudio` means the user is listening. `isGetAudio` means the native audio stream has been
     * requested. Recording may also need the stream, so the two are kept apart.
     */
    boolean isAudio = false;
    boolean isGetAudio = false;
    CustomBuffer AudioBuffer = null;
    AudioPlayer audioPlayer = null;
    CustomAudioRecorder audioRecorder = null;
    /**
     * Set only by the `talk_ready` callback. Microphone data is sent to the device only while it
     * is true.
     */
    boolean isTalkReady = false;
    boolean isTalk = false;
    /**
     * Stops `registerAudioData` from building a second buffer and player. `setCurrentPlayBean`
     * resets it.
     */
    boolean isAlreadyRegisterAudio = false;
    int currentDirection = 0;
    int curentBrightness = 0;
    int curentContrast = 0;
    /**
     * With 0 the `AudioPlayer` uses its default settings; any other value gives 16000 Hz stereo.
     * The value is also passed to the audio and recording calls.
     */
    int audioFormat = 1;
    int videoFormat = 0;
    int liveType = 1;
    /**
     * Saved per device in SharedPreferences. It picks the stream quality in `onStart` and the
     * recording fps.
     */
    int curentBitModel = 0;
    DataBaseHelper dataBaseHelper;
    /**
     * The `TextureView` position that the current device is drawn into.
     */
    int mCurrentPlayPosition = 0;
    private int mLedState = 0;
    private int mirCatState = 0;
    /**
     * One entry per texture position, holding its `Surface` and the device id bound to it.
     */
    ArrayList<SurfaceBean> mSurfaceBeans;
    /**
     * Time of the last video alert for the current device. It debounces alarm callbacks.
     */
    private long beforeAlarmTime;
    private String snycTimeZone = null;

    public CameraPlayPresenter(CameraPlayView cameraPlayView) {
        super(cameraPlayView);
        this.cameraPlayView = cameraPlayView;
        EventBus.getDefault().register(this);
        dataBaseHelper = DataBaseHelper.getInstance(P2PApp.getP2PApp());
        mSurfaceBeans = new ArrayList<>(8);
    }

    /**
     * 获取sd卡参数
     */
    public void getTFCardParams() {
        // Does nothing until a current device has been set.
        if (bean == null) {
            Log.e("test", "bean== nlll");
            return;
        }

        // The timeout started here is cancelled when the `call_back_type_record_Sch` reply reaches
        // `onMsgCallBack`. That reply carries the SD parameters.
        setTimeOut();
        RTNativeCaller.RTGetSystemParams(bean.getStrDeviceID(), 22);
    }

    /**
     * 注册音频数据回调
     */
    private void registerAudioData() {
        // Only one audio callback, buffer and player exist per current device. A repeat call keeps
        // the existing ones.
        if (isAlreadyRegisterAudio) {
            Log.e("test", "is Already Register Audio = true");
            return;
        }
        isAlreadyRegisterAudio = true;
        AudioBuffer = new CustomBuffer();
        // `audioFormat` must already hold the device's capability value, because it fixes the
        // player's sample rate and channels.
        if (audioFormat == 0) {
            audioPlayer = new AudioPlayer(AudioBuffer);
        } else {
            audioPlayer = new AudioPlayer(AudioBuffer, 16000, AudioFormat.CHANNEL_IN_STEREO);
        }
        RTNativeCallBack.getInstance(mView.getMyContext()).setOnAudioStream(new RTNativeCallBack.OnAudioStream() {
            @Override
            public void AudioStreamBack(String did, byte[] audioBuffer, int len) {
                // Chunks are dropped after `onStop`, when listening is off, and while talk is on.
                if (isStopLiveStream) {
                    return;
                }

                if (isAudio == false) {
                    return;
                }

                if (isTalk()) {
                    return;
                }

                Log.d(TAG, "audio len =" + len);

                // The player starts lazily on the first accepted chunk. Chunks that arrive before
                // listening was turned on are never queued.
                if (!audioPlayer.isAudioPlaying()) {
                    audioPlayer.AudioPlayStart();
                }
                // Each chunk is wrapped in a header with its length and the start code, then
                // queued in the shared buffer that the player reads.
                CustomBufferHead head = new CustomBufferHead();
                CustomBufferData data = new CustomBufferData();
                head.length = len;
                head.startcode = AUDIO_BUFFER_START_CODE;
                data.head = head;
                data.data = audioBuffer;
                AudioBuffer.addData(data);

            }
        });
    }


    @Override
    public void onStart() {
        // Cleared first. If `onStop` sets it again partway through, the check below aborts before
        // the stream is opened.
        isStop = false;
        if (bean != null) {
            isStopLiveStream = false;

            // Sends the phone's local time to the device. `Calendar.MONTH` counts from 0, so March
            // arrives as 2 and is sent as 3.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);
            int HOUR_OF_DAY = calendar.get(Calendar.HOUR_OF_DAY);
            int MINUTE = calendar.get(Calendar.MINUTE);
            int SECOND = calendar.get(Calendar.SECOND);
            //同步时区
            snycTimeZone = Utils.getSyncTimeZone();
            Log.d(TAG, "snycTimeZone = " + snycTimeZone);
            RTNativeCaller.RTSynchMobileTime(bean.getStrDeviceID(), year, month, day, HOUR_OF_DAY, MINUTE, SECOND, snycTimeZone);

            // The decoder is set up and the device is added before drawing or streaming starts.
            // The final argument is 1 here and 0 in `addCameraAndPlay`.
            RTVideoLive.init();
            RTVideoLive.addIPcam(bean.getStrDeviceID(), liveType, videoFormat, audioFormat, 1);
            RTVideoLive.startPlay();

            // Reuses a surface already bound to this device id, so after a restart video reappears
            // in the same view.
            if (mSurfaceBeans != null) {
                Surface surface = SurfaceBean.getSurfaceByDid(mSurfaceBeans, bean.getStrDeviceID());

                if (surface != null) {
                    RTVideoLive.DrawInit(bean.getStrDeviceID(), surface);
                }
            }

            if (isStop) {
                Log.e("test", "try to RTStartLivestream but isStop");
                return;
            }

            // Refreshes the unread-alarm count from the database. The cursor is closed right after
            // counting.
            Cursor cursor = dataBaseHelper.queryAlarmLogNotRead(bean.getStrDeviceID());
            if (cursor != null) {
                bean.setNotReadAlarmCount(cursor.getCount());
                cursor.close();
            }


            // The live stream is requested only when the device's state is 10. It uses the bit
            // model last saved for this device.
            if (bean.getOnLineState() == 10) {
                if (mView != null && mView.getMyContext() != null) {
                    curentBitModel = SharedPreferencesUtils.getCameraResoluton(mView.getMyContext(), bean.getStrDeviceID());
                    int r = RTNativeCaller.RTStartLivestream(bean.getStrDeviceID(), curentBitModel);
                    // A result of -1 marks the device with state 6. A state bundle is posted to
                    // every EventBus subscriber, including this one, and the view is told the
                    // device is offline.
                    if (r == -1) {
                        Toast.makeText(mView.getMyContext(), "打开失败，u32AppHandle ==0 ", Toast.LENGTH_SHORT).show();
                        bean.setOnLineState(6);

                        Bundle bundle = new Bundle();
                        bundle.putString("CallBackType", "camera_start_live_stream_faile");
                        bundle.putString("did", bean.getStrDeviceID());
                        bundle.putInt("state", 6);
                        EventBus.getDefault().post(bundle);
                        mView.cameraOffLineCallBack(bean.getStrDeviceID(), false);
                    }
                } else {
                    Log.e("test", "mView == null || mView.getMyContext() == null");
                }

            }

        }
    }


    @Override
    public void onStop() {
        isStop = true;
        // Teardown runs once per start. `isStopLiveStream` blocks a second pass, for example when
        // a destroyed surface calls `onStop` again.
        if (bean != null && !isStopLiveStream) {
            // The thumbnail is taken before the stream stops, while the `TextureView` still holds
            // the last frame.
            if (isShowVideoed) {
                takePic(bean.getStrDeviceID());
            }
            // Toggling recording off here closes the file and hands it to the view.
            if (isPhoneRecordOn()) {
                videoRecordToPhone();
            }

            Log.d(TAG, "---------------------A onstop and  to stop live stream");
            isStopLiveStream = true;

            // `setOpenAudio` toggles, so it is called only when listening is on, which turns it
            // off.
            if (isAudio()) {
                setOpenAudio();
            }
            // The audio stream is stopped unconditionally. `stopOtherCameraFrame` then stops every
            // other device's stream and paints all surfaces black before the decoder exits.
            RTNativeCaller.RTStopAudio(bean.getStrDeviceID());
            RTVideoLive.setAudioOpenState(bean.getStrDeviceID(), 0);
            RTNativeCaller.RTStopLivestream(bean.getStrDeviceID());
            stopOtherCameraFrame(bean);
            RTVideoLive.stopPlay();
            RTVideoLive.exit();

            // `setOpenTalk` also toggles, so it is called only to switch talk off and release the
            // recorder.
            if (isTalk) {
                setOpenTalk();
            }
            Log.d(TAG, "----------------------B onstop and  to stop live stream");
        } else {
            Log.e("test", "onStop  faile");
        }

        isShowVideoed = false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCallBack(final Bundle bundle) {
        String callBackType = bundle.getString("CallBackType");


        if (callBackType != null && !isStop) {
            String did = bundle.getString("did");
            boolean onLineState = true;
            switch (callBackType) {
                case "call_back_type_record_Sch":
                    // This reply ends the timeout started by `getTFCardParams`.
                    cancleTimeout();
                    int record_cover_enable = bundle.getInt("record_cover_enable");// 覆盖开关
                    int record_timer = bundle.getInt("record_timer");
                    int record_time_enable = bundle.getInt("record_time_enable");//定时录像是否开启录像
                    int record_sd_status = bundle.getInt("record_sd_status");
                    int sdtotal = bundle.getInt("sdtotal");
                    int sdfree = bundle.getInt("sdfree");
                    int record_size = bundle.getInt("record_size");

                    sDRecordParamBean = new SDRecordParamBean();
                    sDRecordParamBean.setDid(did);
                    sDRecordParamBean.setRecord_conver_enable(record_cover_enable);
                    sDRecordParamBean.setRecord_timer(record_timer);
                    sDRecordParamBean.setRecord_size(record_size);
                    sDRecordParamBean.setRecord_time_enable(record_time_enable);
                    sDRecordParamBean.setRecord_sd_status(record_sd_status);
                    sDRecordParamBean.setSdtotal(sdtotal);
                    sDRecordParamBean.setSdfree(sdfree);

                    Log.d(TAG, sDRecordParamBean.toString());
                    mView.getTFCardParamsCallBack(sDRecordParamBean);
                    break;
                // Once this arrives, `setOpenTalk`'s recorder callback starts forwarding
                // microphone data.
                case "call_back_type_talk_ready":    // 对讲机准备完毕
                    Log.d(TAG, "----对讲机准备完毕-------");
                    isTalkReady = true;
                    break;
                // Handled only for the current device. It stores the capabilities, takes the audio
                // format from them, and registers audio. Registration is a no-op if it already
                // happened.
                case "call_back_type_param_apability":
                    String apabilityJson = bundle.getString("apability");

                    Log.d(TAG, "apabilityJson=" + apabilityJson);

                    if (bean.getStrDeviceID().equals(did)) {
                        ApabilityBean apabilityBean = new ApabilityBean(apabilityJson);
                        bean.setApabilityBean(apabilityBean);
                        audioFormat = apabilityBean.getAudioFormat();
                        registerAudioData();
                    }
                    break;
                case "call_back_type_play_live_stream":
                    break;
                case "call_back_type_param_camera":

                    // This local `resolution` hides the field of the same name, so the field is
                    // left unchanged.
                    int resolution = bundle.getInt("resolution");
                    int brightness = bundle.getInt("brightness");
                    int contrast = bundle.getInt("contrast");
                    int hue = bundle.getInt("hue");
                    int saturation = bundle.getInt("saturation");
                    int flip = bundle.getInt("flip");

                    int mainFram = bundle.getInt("mainFram");
                    int subFram = bundle.getInt("subFram");

                    int mode = bundle.getInt("mode");
                    int led = bundle.getInt("led");
                    int ircut = bundle.getInt("ircut");
                    // The frame rates and LED/IR states are kept for recording and for
                    // `getLedState`/`getIrCatState`.
                    fps_sub = subFram;
                    fps_main = mainFram;
                    mLedState = led;
                    mirCatState = ircut;
                    CameraParamsBean cameraParamsBean = new CameraParamsBean(resolution, brightness, contrast, hue, saturation, flip, subFram, mainFram, mode, ircut, led);
                    Log.d(TAG, cameraParamsBean.toString());
                    mView.getCameraParamsCallBack(cameraParamsBean);
                    break;
                case "call_back_type_video_alert":
                    if (did.equals(bean.getStrDeviceID())) {
                        // Alerts less than 4000 ms after the previous one are suppressed. The
                        // timestamp is refreshed even for suppressed alerts. With alerts at 0 s, 3
                        // s and 6 s, only the first reaches the view, because each gap is 3 s. The
                        // field starts at 0, so the first alert always passes.
                        if (System.currentTimeMillis() - beforeAlarmTime > 4000) {
                            Date d = new Date();
                            String createtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
                            String picName = bundle.getString("picName");
                            int alarmType = bundle.getInt("alarmType");
                            AlarmLogBean alarmLogBean = new AlarmLogBean();
                            alarmLogBean.setCreatetime(createtime);
                            alarmLogBean.setAlarmType(alarmType);
                            alarmLogBean.setCamName(bean.getStrName());
                            alarmLogBean.setPicName(picName);
                            alarmLogBean.setOldVersion(false);
                            mView.alarmCallBack(alarmLogBean);

                        }
                        beforeAlarmTime = System.currentTimeMillis();

                    }
                    break;
                case "call_back_type_camera_state":
                    int type = bundle.getInt("type");
                    int state = bundle.getInt("state");

                    // Only state 10 leaves `onLineState` true; every other value makes it false.
                    if (state == 5) {
                        onLineState = false;
                    } else if (state == 3) {
                        onLineState = false;
                    } else if (state == 6) {
                        onLineState = false;
                    } else if (state == 7) {
                        onLineState = false;
                    } else if (state == 8) {
                        onLineState = false;
                    } else if (state != 10) {
                        onLineState = false;
                    }

                    // A string array indexed by the state code, used only in the log lines.
                    TypedArray strDeviceState = mView.getMyContext().getResources().obtainTypedArray(R.array.strDeviceState);

                    if (beens != null) {
                        // The loop variable hides the field `bean`, so this updates the matching
                        // entry in the list. The current device is handled below.
                        for (CameraBean bean : beens) {
                            if (bean.getStrDeviceID().equals(did)) {
                                bean.setOnLineState(state);
                                Log.d(TAG, "onMsgCallBack: c camert state callback did =" + did + "  onLineState=" + onLineState + "    state=" + state + "[" + strDeviceState.getString(state) + "]");
                                break;
                            }
                        }
                    }
                    // Everything after this applies only to the current device.
                    if (!bean.getStrDeviceID().equals(did)) {
                        return;
                    }


                    Log.d(TAG, "B camert state callback did =" + did + "  onLineState=" + onLineState + "    state=" + state + "[" + strDeviceState.getString(state) + "]");

                    // Every state-10 callback for the current device requests the stream again
                    // with bit model 0, not the saved model.
                    if (onLineState) {
                        Log.d(TAG, "RTStartLivestream  start");
                        RTNativeCaller.RTStartLivestream(bean.getStrDeviceID(), 0);
                    }
                    // The view is notified only when the state actually changes.
                    if (bean.getOnLineState() != state) {
                        bean.setOnLineState(state);
                        mView.cameraOffLineCallBack(did, onLineState);
                    }
                    break;
                case "start_resolution":
                    Log.d(TAG, "resolution=---------" + bundle.getInt("resolution"));
                    break;
                case "start_showlive":

                    if (beens != null) {
                        // Marks the matching list entry and the current bean as previewing. The
                        // loop variable again hides the field.
                        for (CameraBean bean : beens) {
                            if (bean.getStrDeviceID().equals(did)) {
                                bean.setPreViewing(true);
                                break;
                            }
                        }
                    }
                    if (bean.getStrDeviceID().equals(did)) {
                        bean.setPreViewing(true);
                    }


                    if (!bean.getStrDeviceID().equals(did)) {
                        Log.e("test", "video state show but did=" + did + " not equals did=" + bean.getStrDeviceID());
                        return;
                    }
                    // Requests system parameters with code 2 each time video starts showing for
                    // the current device.
                    RTNativeCaller.RTGetSystemParams(bean.getStrDeviceID(), 2);
                    Log.i(TAG, "onMsgCallBack: 11111111111111111111111111111");
                    // The view hears about loaded video only once per start. `onStop` resets the
                    // flag.
                    if (isShowVideoed == false) {
                        Log.i(TAG, "onMsgCallBack: 2222222222222222222222222222222222222");
                        isShowVideoed = true;
                        mView.loadVideoEnd(true);
                    }

                    break;
            }
        } else if (callBackType != null && callBackType.contains("call_back_type_camera_state")) {
            int type = bundle.getInt("type");
            String did = bundle.getString("did");
            int state = bundle.getInt("state");

            if (!bean.getStrDeviceID().equals(did)) {
                return;
            }

            if (bean.getOnLineState() != state) {
                bean.setOnLineState(state);
                mView.cameraOffLineCallBack(state);
            }
        }
    }


    public void setPTZControl(int command) {
        Log.d(TAG, "setPTZControl=" + command);
        // Sends the raw command to the current device with a final argument of 0.
        RTNativeCaller.RTPTZControl(bean.getStrDeviceID(), command, 0);
    }

    public void initTextureViewSize() {
        if (mView != null && mView.getMyWindowManager() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            mView.getMyWindowManager().getDefaultDisplay().getMetrics(dm);
            // Uses the full display width and a 16:9 height computed with integer division. A
            // width of 1080 gives 1080*9/16 = 607.
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;

            int width = screenWidth;
            int height = width * 9 / 16;

            RelativeLayout.LayoutParams mRightLayoutParams = null;

            // Falls back to wrap_content when the display reports a zero size.
            if (width != 0 && height != 0) {
                mRightLayoutParams = new RelativeLayout.LayoutParams(width, height);
            } else {
                mRightLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
            RelativeLayout.LayoutParams topLayoupParams = new RelativeLayout.LayoutParams(2, 2);

            // The video area is centred in its parent, and the result is handed back to the view
            // to apply.
            mRightLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            mView.setInitTextureViewSizeCallBack(mRightLayoutParams);
        } else {
            Log.e("test", "initTextureViewSize error mView==null or getMyWindowManager == null");
        }
    }


    public void addTextureViewToList(TextureView textureView, final int position) {
        // Each `TextureView` adds one entry to `mSurfaceBeans` for its position. Only the current
        // position is drawn at once and tagged with the current device id.
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The `SurfaceTexture` is wrapped in a new `Surface` each time it becomes
                // available. An existing entry for the position gets the new surface instead of a
                // duplicate entry.
                Surface surface1 = new Surface(surface);

                if (position == mCurrentPlayPosition) {
                    RTVideoLive.DrawInit(bean.getStrDeviceID(), surface1);
                }
                SurfaceBean surfaceBean = null;

                for (SurfaceBean bean : mSurfaceBeans) {
                    if (bean.getPosition() == position) {
                        surfaceBean = bean;
                        break;
                    }
                }

                if (surfaceBean != null) {
                    surfaceBean.setSurface(surface1);
                    if (position == mCurrentPlayPosition) {
                        surfaceBean.setDid(bean.getStrDeviceID());
                    }
                } else {
                    surfaceBean = new SurfaceBean(position, surface1);

                    if (position == mCurrentPlayPosition) {
                        surfaceBean.setDid(bean.getStrDeviceID());
                    }
                    mSurfaceBeans.add(surfaceBean);
                }
                Log.d(TAG, "onSurfaceTextureAvailable  position =" + position);

            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Losing a surface stops the whole playback through `onStop`. Returning false
                // leaves releasing the `SurfaceTexture` to the caller, as the `TextureView`
                // contract defines.
                Log.d(TAG, "onSurfaceTextureDestroyed");
                onStop();

                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    public void setCameraFrame(CameraBean bean, int position) {
        // Binds a device to the surface at `position`. Nothing happens if that position has no
        // surface yet.
        SurfaceBean surfaceBean = null;
        if (mSurfaceBeans != null) {
            for (SurfaceBean surface : mSurfaceBeans) {
                if (surface.getPosition() == position) {
                    surfaceBean = surface;
                    break;
                }
            }
        }

        if (surfaceBean != null) {
            RTVideoLive.DrawInit(bean.getStrDeviceID(), surfaceBean.getSurface());
            surfaceBean.setDid(bean.getStrDeviceID());
        }
    }


    /**
     * 录像到手机
     */
    File recVideoFile = null;

    /**
     * Toggles phone recording and returns the new state. The same call both starts and stops
     * recording.
     */
    public boolean videoRecordToPhone() {
        isPhoneRecordOn = !isPhoneRecordOn;
        if (isPhoneRecordOn) {

            // The file is named after the device id plus a `yyyy-MM-dd_HH-mm-ss` timestamp, with
            // an .mp4 extension, in the phone record folder.
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat formatName = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            String fileName = bean.getStrDeviceID() + "_" + formatName.format(date);
            File dir = new File(ContentCommon.PHONE_RECORD_PATH);
            if (!dir.exists()) {
                // If the folder cannot be created, the toggle is undone and false is returned
                // without touching the stream.
                if (!dir.mkdirs()) {
                    Log.e("test", "文件夹创建失败");
                    isPhoneRecordOn = false;
                    return false;
                }
            }
            String name = String.format("%s%s.mp4", ContentCommon.PHONE_RECORD_PATH, fileName);

            Log.d(TAG, name);
            recVideoFile = new File(name);
            // The rate stays at 20 unless bit model 0 or 3 picks the rate reported by the camera.
            int fps = 20;
            if (curentBitModel == 0) {
                fps = fps_sub;
            } else if (curentBitModel == 3) {
                fps = fps_main;
            }

            // Recording with sound needs the audio stream. It is requested only if no one opened
            // it yet and the saved audio setting allows it.
            if (!isGetAudio) {
                isGetAudio = true;
                if (SaveData.getIsAudio()) {
                    RTNativeCaller.RTStartAudio(bean.getStrDeviceID(), audioFormat);
                    Log.d("OpenAudio", "*********************获取音频流**********************");
                }
            }
            // The last argument is 1 only when `audioFormat` is 1, and 0 for every other format.
            if (audioFormat == 1) {
                RTVideoLive.startRecVideo(bean.getStrDeviceID(), name, fps, 1);
            } else {
                RTVideoLive.startRecVideo(bean.getStrDeviceID(), name, fps, 0);
            }

            // Recording stops by itself after 10 * 60 * 1000 = 600000 ms, which is ten minutes,
            // through `recordTimeRunnable`.
            setRecordTimeOut(10 * 60 * 1000);
        } else {
            // The pending auto-stop is removed first, so it cannot fire after a manual stop.
            cancleRecordTimeOut();
            RTVideoLive.stopRecVideo(bean.getStrDeviceID());
            mView.recVideoCallBack(recVideoFile);

            if (recVideoFile != null) {
                SystemUtils.mediaFrush(mView.getMyContext(), recVideoFile.getAbsolutePath());
            }

            // The audio stream stays open if the user is still listening.
            if (!isAudio()) {
                isGetAudio = false;
                RTNativeCaller.RTStopAudio(bean.getStrDeviceID());
            }
        }

        return isPhoneRecordOn;
    }

    /**
     * Runs on `handler` when the ten-minute limit is reached. It closes the file, hands it to the
     * view and reports the timeout.
     */
    private class TimeRunnable implements Runnable {
        @Override
        public void run() {
            isPhoneRecordOn = false;
            RTVideoLive.stopRecVideo(bean.getStrDeviceID());
            mView.recVideoCallBack(recVideoFile);
            if (recVideoFile != null) {
                SystemUtils.mediaFrush(mView.getMyContext(), recVideoFile.getAbsolutePath());
            }
            mView.videoRecordToPhoneTimeOutCallBack();
        }
    }

    /**
     * A single instance, so `removeCallbacks` can find and cancel the posted run.
     */
    final TimeRunnable recordTimeRunnable = new TimeRunnable();

    public void setRecordTimeOut(int timeout) {
        handler.postDelayed(recordTimeRunnable, timeout);
    }


    public void cancleRecordTimeOut() {
        handler.removeCallbacks(recordTimeRunnable);
    }


    /**
     * Stores the LED state for `getLedState` and sends it to the device as control 15.
     */
    public void setLedState(int mLedState) {
        this.mLedState = mLedState;
        RTNativeCaller.RTCameraControl(bean.getStrDeviceID(), 15, mLedState);
    }

    /**
     * Stores the value returned by `getIrCatState` and sends it as control 14.
     */
    public void setLightState(int mirCatState) {
        this.mirCatState = mirCatState;
        RTNativeCaller.RTCameraControl(bean.getStrDeviceID(), 14, mirCatState);
    }


    /**
     * Saves a thumbnail synchronously on the caller's thread as `<did>.jpg`, which replaces the
     * previous one. It returns 0 only when no bitmap could be taken; a write exception is logged
     * and 1 is still returned.
     */
    private int takePic(String did) {

        Bitmap bitmap = null;
        if (resolution == 0) {
            bitmap = mView.getTextTureViewRight().getBitmap(640, 360);
        } else {
            bitmap = mView.getTextTureViewRight().getBitmap(1280, 720);
        }
        if (bitmap == null) {
            return 0;
        }
        File dir = new File(ContentCommon.PHONE_DEVICE_Thumbnail_PAHT);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File snapFile = new File(dir, did + ".jpg");


        if (bitmap == null) {
            return 0;
        }
        try {
            FileOutputStream fos = new FileOutputStream(snapFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();
            fos.close();
            Log.d(TAG, "snapFile=" + snapFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }


    /**
     * Takes the bitmap on the calling thread, then compresses it to a JPEG at quality 75 on a new
     * thread. Returns 1 once the save has started, or 0 when a snapshot is already running, there
     * is no view, or no bitmap was taken.
     */
    public int takePic() {
        if (isSnapShoting || mView.getTextTureViewRight() == null) {
            return 0;
        } else {
            isSnapShoting = true;
            if (resolution == 0) {
                bmp = mView.getTextTureViewRight().getBitmap(640, 360);
            } else {
                bmp = mView.getTextTureViewRight().getBitmap(1280, 720);
            }
            if (bmp == null) {
                isSnapShoting = false;
                return 0;
            }

            new Thread(new Runnable() {
                @Override
                public void run() {
                    File dir = new File(ContentCommon.PHONE_SNAPSHOT_PATH);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }

                    Date date = new Date(System.currentTimeMillis());
                    SimpleDateFormat formatName = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                    String fileName = bean.getStrDeviceID() + "_" + formatName.format(date);
                    File snapFile = new File(dir, fileName + ".jpg");


                    if (bmp == null) {
                        return;
                    }
                    try {
                        FileOutputStream fos = new FileOutputStream(snapFile);
                        bmp.compress(Bitmap.CompressFormat.JPEG, 75, fos);

                        fos.flush();
                        fos.close();
                        // The view callback and the media scan run on the worker thread, not the
                        // main thread.
                        mView.takePicCallBack(snapFile);
                        SystemUtils.mediaFrush(mView.getMyContext(), snapFile.getAbsolutePath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Cleared whether or not the write succeeded, so another snapshot may start.
                    isSnapShoting = false;
                }
            }).start();
            return 1;
        }

    }


    @Override
    public void dettach() {
        // Unregisters from EventBus, which the constructor registered.
        super.dettach();
        EventBus.getDefault().unregister(this);
    }


    public CameraBean getBean() {
        return bean;
    }


    /**
     * Follows position to surface to bound device id to camera bean. Returns null when any link is
     * missing.
     */
    public CameraBean getCameraBeanByFrame(int position) {
        SurfaceBean surfaceBean = null;
        if (mSurfaceBeans == null || beens == null) {
            Log.e("test", "mSurfaceBeans == null || beens == null");
            return null;
        }

        for (SurfaceBean surface : mSurfaceBeans) {
            if (surface.getPosition() == position) {
                surfaceBean = surface;
                break;
            }
        }

        if (surfaceBean == null) {
            Log.e("test", "surfaceBean");
            return null;
        }

        CameraBean cb = null;
        String did = surfaceBean.getDid();
        for (CameraBean bean : beens) {
            if (bean.getStrDeviceID().equals(did)) {
                cb = bean;
                break;
            }
        }

        return cb;
    }

    public void setCurrentPlayBean(CameraBean bean) {
        this.bean = bean;
        // Cleared so the new device gets its own audio player for its format. If its capabilities
        // are not yet known, they are requested, and registration happens when the
        // `call_back_type_param_apability` reply arrives.
        isAlreadyRegisterAudio = false;
        if (bean.getApabilityBean() != null) {
            audioFormat = bean.getApabilityBean().getAudioFormat();
            Log.d(TAG, "audioFormat=" + audioFormat);
            registerAudioData();

        } else {
            RTNativeCaller.RTGetP2PApability(bean.getStrDeviceID());
            Log.e(TAG, "getApabilityBean == null");
        }
    }

    public ArrayList<CameraBean> getBeens() {
        return beens;
    }

    public void setBeens(ArrayList<CameraBean> beens) {
        this.beens = beens;
    }

    public void fullscreen(boolean fullscreen) {
        // Sets or clears the full-screen and no-limits window flags together, so the two modes
        // stay symmetric.
        if (fullscreen) {
            WindowManager.LayoutParams attrs = mView.getMyWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            mView.getMyWindow().setAttributes(attrs);
            mView.getMyWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS); //电量等

        } else {
            WindowManager.LayoutParams attrs = mView.getMyWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mView.getMyWindow().setAttributes(attrs);
            mView.getMyWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        }
    }


    public boolean setOpenAudio() {
        try {
            // Toggles listening and returns the new state. If any step throws, listening ends up
            // off.
            isAudio = !isAudio;

            if (isAudio) {
                Log.d(TAG, "RTStartAudio");
                // Stale chunks are cleared before playback starts. The native stream is opened
                // only if recording has not already opened it.
                AudioBuffer.ClearAll();
                audioPlayer.AudioPlayStart();
                if (!isGetAudio) {
                    isGetAudio = true;
                    RTNativeCaller.RTStartAudio(bean.getStrDeviceID(), audioFormat);
                }
                RTVideoLive.setAudioOpenState(bean.getStrDeviceID(), 1);
            } else {
                Log.d(TAG, "RTStopAudio");
                isAudio = false;
                audioPlayer.AudioPlayStop();
                AudioBuffer.ClearAll();
                // The native stream stays open while phone recording still needs it.
                if (!isPhoneRecordOn()) {
                    isGetAudio = false;
                    RTNativeCaller.RTStopAudio(bean.getStrDeviceID());
                }
                RTVideoLive.setAudioOpenState(bean.getStrDeviceID(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            isAudio = false;
        }
        return isAudio;
    }

    public boolean setOpenTalk() {
        // Toggles two-way talk and returns the new state.
        isTalk = !isTalk;

        if (isTalk) {
            audioRecorder = new CustomAudioRecorder(new CustomAudioRecorder.AudioRecordResult() {
                @Override
                public void AudioRecordData(byte[] data, int len) {
                    // Recorded microphone data is sent only after the device reports `talk_ready`,
                    // using the device's capability audio format.
                    if (isTalkReady) {
                        if (len <= 0) {
                            Log.e(TAG, "AudioRecordData len <=0 ");
                            return;
                        }
                        RTNativeCaller.RTTalkAudioData(
                                bean.getStrDeviceID(),
                                data,
                                len,
                                bean.getApabilityBean().getAudioFormat()
                        );
                    }
                }

                @Override
                public void openState(boolean isSuccess) {
                    Log.d(TAG, "isSuccess=" + isSuccess);
                    mView.setTalkStateCallBack(isSuccess);
                    // If the recorder fails to open, talk is marked off. The view is told either
                    // way.
                    if (!isSuccess) {
                        isTalk = false;
                    }
                }
            });
            audioRecorder.initRecorder();
            audioRecorder.StartRecord();
            RTNativeCaller.RTStartTalk(bean.getStrDeviceID());
        } else {
            // Resets readiness, so the next talk session waits for a new `talk_ready`.
            isTalk = false;
            isTalkReady = false;
            audioRecorder.StopRecord();
            audioRecorder.releaseRecord();
            RTNativeCaller.RTStopTalk(bean.getStrDeviceID());
        }
        return isTalk;
    }

    /**
     * Sends the direction as control 5 and returns the stored value.
     */
    public int setCameraDirection(int direction) {
        currentDirection = direction;
        Log.d(TAG, "setCameraDirection=" + direction);
        RTNativeCaller.RTCameraControl(bean.getStrDeviceID(), 5, direction);
        return currentDirection;
    }

    public void setBrightness(int brightness) {
        curentBrightness = brightness;
        // Brightness is sent as control 1.
        RTNativeCaller.RTCameraControl(bean.getStrDeviceID(), 1, curentBrightness);
    }

    public void setResolution(int bitModel) {
        // Repeating the current model does nothing. A new model is saved per device, so the next
        // `onStart` uses it.
        if (bitModel == curentBitModel) {
            Log.e(TAG, "bitModel == this.curentBitModel =" + bitModel);
            return;
        }
        curentBitModel = bitModel;
        SharedPreferencesUtils.setCameraResoluton(mView.getMyContext(), bean.getStrDeviceID(), curentBitModel);
        RTNativeCaller.RTSetResolution(bean.getStrDeviceID(), bitModel);
        Log.d(TAG, "-------------------------setResolution---------------------------");
    }

    public void setContrast(int contrast) {
        curentContrast = contrast;
        // Contrast is sent as control 2.
        RTNativeCaller.RTCameraControl(bean.getStrDeviceID(), 2, curentContrast);
    }

    public boolean isPhoneRecordOn() {
        return isPhoneRecordOn;
    }

    public void setPhoneRecordOn(boolean phoneRecordOn) {
        isPhoneRecordOn = phoneRecordOn;
    }

    public boolean addCameraAndPlay(CameraBean bean) {

        // Only devices in state 10 are added. If the current bit model is 3, it is first lowered
        // to 0 before another stream is added.
        if (bean.getOnLineState() != 10) {
            return false;
        }

        if (curentBitModel == 3) {
            setResolution(0);
        }


        RTVideoLive.addIPcam(bean.getStrDeviceID(), liveType, videoFormat, audioFormat, 0);
        RTNativeCaller.RTStartLivestream(bean.getStrDeviceID(), 0);
        return true;
    }


    public int getmCurrentPlayPosition() {
        return mCurrentPlayPosition;
    }

    public void setmCurrentPlayPosition(int mCurrentPlayPosition) {
        this.mCurrentPlayPosition = mCurrentPlayPosition;
    }

    public boolean isAudio() {
        return isAudio;
    }

    public void setAudio(boolean audio) {
        isAudio = audio;
    }

    public boolean isGetAudio() {
        return isGetAudio;
    }

    public void setGetAudio(boolean getAudio) {
        isGetAudio = getAudio;
    }

    public boolean isTalk() {
        return isTalk;
    }

    public void setTalk(boolean talk) {
        isTalk = talk;
    }

    public int getLedState() {
        return mLedState;
    }

    public int getIrCatState() {
        return mirCatState;
    }


    //停止其它摄像头的预览
    public void stopOtherCameraFrame(CameraBean currentPlayBean) {

        // If the given bean is not the current one, it becomes current, and system parameters are
        // requested unless playback is stopped.
        if (!currentPlayBean.getStrDeviceID().equals(bean.getStrDeviceID())) {
            setCurrentPlayBean(currentPlayBean);
            if (!isStop) {
                RTNativeCaller.RTGetSystemParams(bean.getStrDeviceID(), 2);
            }
        }

        if (beens != null) {
            for (CameraBean b : beens) {
                // Stops the stream of every other device in the list and marks it as not
                // previewing. It then clears their device ids from surfaces, so each surface is
                // bound only to the current device.
                if (!b.getStrDeviceID().equals(bean.getStrDeviceID())) {

                    RTNativeCaller.RTStopLivestream(b.getStrDeviceID());
                    b.setPreViewing(false);
                }
            }
            for (SurfaceBean surface : mSurfaceBeans) {
                if (!surface.getDid().equals(bean.getStrDeviceID())) {
                    surface.setDid("");
                }
            }
        }
        // Every surface, including the current device's, is painted black.
        if (mSurfaceBeans != null) {
            for (SurfaceBean surfaceBean : mSurfaceBeans) {
                clearCanvas(surfaceBean.getSurface());
            }
        }


    }


    /**
     * Locks the surface, fills it with black and posts it. Unlocking is in `finally`, so the lock
     * is released even if drawing fails; errors are only logged.
     */
    private static void clearCanvas(Surface surface) {
        if (surface == null) {
            return;
        }
        Canvas canvas = null;
        try {
            canvas = surface.lockCanvas(null);
            canvas.drawColor(Color.BLACK);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (canvas != null) {
                    surface.unlockCanvasAndPost(canvas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
