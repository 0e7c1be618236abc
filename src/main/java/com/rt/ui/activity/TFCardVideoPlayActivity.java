/*
 * Plays a recorded file from a camera's storage card inside an SDL-based activity, handing stream
 * control, snapshots, recording and audio to the presenter while keeping the play clock, seek bar
 * and layout in step. onCreate reads the record file and camera from the intent, fills in the
 * title, date and weekday parsed from the file name, and wires a chronometer tick that moves the
 * seek bar. onStart resets the position and starts playback one second later, and the presenter
 * then calls loadVideoEnd to start the play clock and enable the buttons. currentPosition is
 * shared by the tick listener, the seek handler and onStart, and an observer of the system
 * auto-rotate switch lives from onResume to onPause.
 */
package com.rt.ui.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rt.model.RTVideoLive;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.RecordFileBean;
import com.rt.other.utils.SaveData;
import com.rt.other.utils.Utils;
import com.rt.presenter.TFCardVideoPlayPresenter;
import com.rt.presenter.view.TFCardVideoPlayView;
import com.oblanor.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.libsdl.app.SDLActivity;

public class TFCardVideoPlayActivity extends SDLActivity implements TFCardVideoPlayView {

    private static final String TAG = "TFCardVideoPlayActivity";
    @BindView(R.id.rl_title)
    RelativeLayout titleLayout;
    @BindView(R.id.ll_camera_control)
    LinearLayout cameraControlLayout;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_camera_place)
    TextView tvCameraPlace;
    @BindView(R.id.btn_back2)
    ImageButton btnBack2;
    @BindView(R.id.rl_title2)
    RelativeLayout titleLayout2;
    @BindView(R.id.tv_camera_place2)
    TextView tvCameraPlace2;
    @BindView(R.id.rl_video_area)
    RelativeLayout sdlContentLayout;
    @BindView(R.id.btn_camrea2)
    ImageButton btnCamrea2;
    @BindView(R.id.btn_video2)
    ImageButton btnVideo2;
    @BindView(R.id.btn_rotateScreen)
    ImageButton btnRotateScreen;
    @BindView(R.id.ll_rotate_screen3)
    RelativeLayout titleLayout3;
    @BindView(R.id.ll_rotate_screen4)
    RelativeLayout titleLayout4;
    @BindView(R.id.tv_videoTotalTime)
    TextView tvVideoTotalTime;
    @BindView(R.id.btn_camrea)
    ImageButton btnCamrea;
    @BindView(R.id.btn_video)
    ImageButton btnVideo;
    @BindView(R.id.btn_history_video)
    View btnHistory;
    @BindView(R.id.btn_camera_set)
    ImageButton btnCameraSet;
    @BindView(R.id.btn_voice)
    ImageButton btnVoice;
    @BindView(R.id.btn_voice2)
    ImageButton btnVoice2;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.tv_record_time)
    Chronometer tvRecodTime;
    @BindView(R.id.tv_videoPlayTime)
    Chronometer tvVideoPlayTime;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.activity_camera_play)
    RelativeLayout activityCameraPlay;

    RecordFileBean recordFileBean;
    TFCardVideoPlayPresenter presenter;
    CameraBean cameraBean;
    boolean isFromeAlarmLog;
    TextureView textureView;
    RelativeLayout preViewLayout;
    private RotationObserver mRotationObserver;
    /**
     * Shared playback counter: for ordinary files it holds the elapsed seconds shown on the seek
     * bar, and for type 8 files it counts end-of-file ticks. onStart sets it to 0 before any tick
     * can run.
     */
    int currentPosition = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tfcard_video_play);
        ButterKnife.bind(this);



        // The record file extra must be present, because its file name is read outside the try
        // block below.
        recordFileBean = getIntent().getParcelableExtra("RecordFileBean");
        isFromeAlarmLog = getIntent().getBooleanExtra("isFromeAlarmLog", false);

        cameraBean = getIntent().getParcelableExtra("CameraBean");

        presenter = new TFCardVideoPlayPresenter(this);

        presenter.setCameraBean(cameraBean);
        presenter.setFileName(recordFileBean.getFileName());
        presenter.setTextureView(textureView);


        try {
            String fileName = recordFileBean.getFileName();
            // Keeps only the part after the last slash, so a name like "dir/rec_<14 digits>_x.mp4"
            // becomes "rec_<14 digits>_x.mp4".
            String strFileName = fileName.substring(fileName.lastIndexOf("/") + 1);
            tvCameraPlace2.setText(strFileName);

            // The second underscore-separated token is taken as the timestamp. With no underscore
            // this index throws, and the catch below then skips everything after this point,
            // including the seek bar maximum and the tick listener.
            String timeStr = strFileName.split("_")[1];

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            // DateFormat.parse reads from the start of the token and ignores trailing text, so a
            // token such as "<14 digits>.avi" still parses.
            Date recordDate = dateFormat.parse(timeStr);
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

            tvDate.setText("GMT " + dateFormat.format(recordDate));

            Log.d("test", "tvDate=" + tvDate.getText());

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(recordDate);
            TypedArray weeks = getResources().obtainTypedArray(R.array.strWeeks);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes a
            // seven-entry array that starts at Sunday.
            tvWeek.setText(weeks.getString(calendar.get(Calendar.DAY_OF_WEEK) - 1));

            tvVideoTotalTime.setText(Utils.getTimerByPts(recordFileBean.getFileTotalTime()));
            // Type 8 files measure progress against the file size, fed from transfer traffic.
            // Other files measure it against the total play time in seconds.
            if (recordFileBean.getFileType() == 8)
                seekBar.setMax(recordFileBean.getFileSize());
            else
                seekBar.setMax(recordFileBean.getFileTotalTime());

            tvVideoPlayTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer chronometer) {
                    // The chronometer ticks about once a second while it runs, which starts in
                    // loadVideoEnd.
                    if (recordFileBean.getFileType() == 8) {
                        // progress follows the transferred traffic for this file type
                        int downloadProgress = RTVideoLive.getDisplayTraffic(
                                cameraBean.getStrDeviceID());
                        seekBar.setProgress(downloadProgress);
                        if (downloadProgress >= seekBar.getMax()) {
                            Toast.makeText(getApplication(), R.string.play_end, Toast.LENGTH_SHORT).show();
                            // Trace: currentPosition is 0 after onStart, so the first tick at or
                            // past the maximum shows the toast and raises it to 1. The next such
                            // tick shows the toast again and finishes the activity.
                            if (currentPosition >= 1) finish();
                            currentPosition++;
                        }
                    } else {
                        // The bar shows the count before it is incremented. With a maximum of 60,
                        // ticks show 0 through 60, and the tick where the count is 61 ends
                        // playback.
                        seekBar.setProgress(currentPosition);
                        if (currentPosition > seekBar.getMax()) {
                            Toast.makeText(getApplication(), R.string.play_end, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                        currentPosition++;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Snapshot, record and voice buttons stay disabled until the presenter reports through
        // loadVideoEnd that the video has loaded.
        setBtnEnable(false);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
                Log.i(TAG, "onStopTrackingTouch: FileType="+recordFileBean.getFileType());
                // Only time-based files can seek. For type 8 a dragged thumb stays where it was
                // dropped until the next tick overwrites it.
                if (recordFileBean.getFileType() != 8) {
                    // Because the maximum is the total time, the progress read here is a position
                    // in seconds.
                    currentPosition = seekBar.getProgress();
                    Log.i(TAG, "onStopTrackingTouch: currentPosition="+currentPosition);
                    presenter.stopPlayBack();
                    tvVideoPlayTime.stop();

                    progressBar.setVisibility(View.VISIBLE);

                    // Playback is stopped first, and the seek runs one second later behind the
                    // spinner.
                    seekBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            presenter.seekTo(currentPosition);

                            // Backdating the base makes the clock show the seek target. For
                            // example, seeking to 90 sets the base 90000 ms in the past, so it
                            // reads 01:30, and later ticks continue counting from 90.
                            tvVideoPlayTime.setBase(SystemClock.elapsedRealtime() - currentPosition * 1000);
                            tvVideoPlayTime.start();
                        }
                    }, 1000);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reset on every start, including a return from the background, so the bar restarts from
        // zero.
        currentPosition = 0;
        presenter.initTextureViewSize();
        presenter.onStart();
        btnVoice.setVisibility(View.INVISIBLE);
        btnVoice2.setVisibility(View.INVISIBLE);

        // Playback begins one second after start. Audio is switched on only when the saved
        // preference asks for it, while both voice buttons stay hidden.
        seekBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.startPlayBack();
                if (SaveData.getIsAudio()) {
                    presenter.setOpenAudio();
                }
            }
        }, 1000);

        setViewVisibility();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new observer is made on each resume and unregistered in onPause, so registration never
        // outlives the visible state.
        mRotationObserver = new RotationObserver(new Handler());
        mRotationObserver.startObserver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mRotationObserver.stopObserver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The presenter stops its stream on stop and is detached only on destroy.
        presenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.dettach();
    }

    /**
     * Toggles the voice, snapshot and record buttons of both the portrait and landscape layouts
     * together. The back buttons are not included.
     */
    public void setBtnEnable(boolean enable) {
        btnVoice.setEnabled(enable);
        btnVoice2.setEnabled(enable);
        btnCamrea.setEnabled(enable);
        btnCamrea2.setEnabled(enable);
        btnVideo.setEnabled(enable);
        btnVideo2.setEnabled(enable);
    }

    @Override
    public void loadVideoEnd(boolean isSuccess) {
        progressBar.setVisibility(View.GONE);
        tvVideoPlayTime.setBase(SystemClock.elapsedRealtime());
        tvVideoPlayTime.setFormat("%s");
        tvVideoPlayTime.start();

        setBtnEnable(true);

        // When opened from the alarm log, a thumbnail is captured 300 ms after loading, unless one
        // already exists.
        if (isFromeAlarmLog) {
            tvCameraPlace.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        String startFileName = recordFileBean.getStartFileName();
                        StringBuilder fileName;
                        // The name is the device ID, an underscore, then the formatted start file
                        // name with avi or mp4 changed to jpg. With neither extension, only the ID
                        // and underscore remain.
                        fileName = new StringBuilder(cameraBean.getStrDeviceID());
                        fileName.append("_");
                        if (startFileName.endsWith("avi")) {
                            fileName.append(Utils.formatUrl(recordFileBean.getStartFileName().replace("avi", "jpg")));
                        } else if (startFileName.endsWith("mp4")) {
                            fileName.append(Utils.formatUrl(recordFileBean.getStartFileName().replace("mp4", "jpg")));
                        }
                        String imageFile = fileName.toString();

                        File file = new File(imageFile);
                        if (!file.exists()) {
                            presenter.takePic(imageFile);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 300);
        }
    }

    @Override
    public WindowManager getMyWindowManager() {
        return getWindowManager();
    }

    @Override
    public void setSpliteCallBack(RelativeLayout.LayoutParams layoutParams) {
        // Applies layout params computed by the presenter to the video texture view.
        textureView.setLayoutParams(layoutParams);
    }

    @Override
    public TextureView getTextTureViewRight() {
        return textureView;
    }

    /**
     * A timeout from the presenter triggers no action here.
     */
    @Override
    public void onTimeOut() {

    }

    @Override
    public Window getMyWindow() {
        return getWindow();
    }

    /**
     * 旋转屏幕设置监听
     */
    private class RotationObserver extends ContentObserver {
        /**
         * Resolver of the enclosing activity, used to register for the system settings URI.
         */
        ContentResolver mResolver;

        RotationObserver(Handler handler) {
            super(handler);
            mResolver = getContentResolver();
        }

        //屏幕旋转设置改变时调用
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // A value of 1 means auto-rotate is on, so the activity follows the sensor in all
            // orientations. Otherwise it locks to whichever orientation is current, and a toast
            // reports each change.
            if (getRotationStatus(getApplicationContext()) == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            } else {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
            Toast.makeText(TFCardVideoPlayActivity.this, "旋转屏幕设置有变化", Toast.LENGTH_SHORT).show();
        }

        void startObserver() {
            // Watches only the accelerometer-rotation setting, with notifyForDescendants set to
            // false.
            mResolver.registerContentObserver(Settings.System
                            .getUriFor(Settings.System.ACCELEROMETER_ROTATION),
                    false, this);
        }

        void stopObserver() {
            mResolver.unregisterContentObserver(this);
        }
    }

    /**
     * Returns 0 when the setting is missing, which callers treat as auto-rotate off.
     */
    private int getRotationStatus(Context context) {
        int status = 0;
        try {
            status = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return status;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Called only when the manifest lets the activity handle configuration changes itself. It
        // resizes the texture and swaps layouts in place instead of recreating the activity.
        presenter.initTextureViewSize();
        setViewVisibility();
    }

    private void setViewVisibility() {
        // Landscape hides the title and control rows, shows the overlay rows, asks the presenter
        // for full screen and paints an opaque black background. Portrait reverses this over a
        // mostly transparent background (alpha 0x10). Any other orientation changes nothing.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.e("info", "landscape");
            presenter.fullscreen(true);

            titleLayout.setVisibility(View.GONE);
            titleLayout2.setVisibility(View.GONE);
            cameraControlLayout.setVisibility(View.GONE);
            titleLayout3.setVisibility(View.VISIBLE);
            titleLayout4.setVisibility(View.VISIBLE);
            preViewLayout.setBackgroundColor(Color.parseColor("#000000"));
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.e("info", "portrait");
            presenter.fullscreen(false);

            titleLayout.setVisibility(View.VISIBLE);
            titleLayout2.setVisibility(View.VISIBLE);
            cameraControlLayout.setVisibility(View.VISIBLE);
            titleLayout3.setVisibility(View.GONE);
            titleLayout4.setVisibility(View.GONE);
            preViewLayout.setBackgroundColor(Color.parseColor("#10000000"));
        }
    }

    /**
     * Dispatches taps by view ID. The paired IDs share one action for the portrait and landscape
     * copies of each button.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                //停止播放
                presenter.onStop();
                setBtnEnable(false);
                btnBack.setEnabled(false);
                btnBack.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 300);
                break;

            case R.id.btn_rotateScreen:
            // Both buttons toggle between portrait and landscape. The requested orientation stays
            // fixed until the rotation observer next fires.
            case R.id.btn_back2:
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;

            case R.id.btn_camrea:
            case R.id.btn_camrea2:
                // A return of 1 means the snapshot was saved, and any other value is reported as
                // failure.
                int ret = presenter.takePic();
                if (ret == 1) {
                    Toast.makeText(this, R.string.take_pic_success, Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(this, R.string.take_pic_faile, Toast.LENGTH_SHORT).show();
                break;

            case R.id.btn_video:
            case R.id.btn_video2:
                // True starts the "Rec" clock from zero. False hides and resets it and shows the
                // completion message, so each tap toggles recording.
                boolean isSuccess = presenter.videoRecordToPhone();
                if (isSuccess) {
                    tvRecodTime.setVisibility(View.VISIBLE);
                    tvRecodTime.setBase(SystemClock.elapsedRealtime());
                    tvRecodTime.setFormat("Rec %s");
                    tvRecodTime.start();
                    Toast.makeText(this, R.string.video_receive_start, Toast.LENGTH_SHORT).show();
                } else {
                    tvRecodTime.setVisibility(View.GONE);
                    tvRecodTime.stop();
                    tvRecodTime.setBase(SystemClock.elapsedRealtime());
                    Toast.makeText(this, R.string.video_receive_success, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btn_voice:
            case R.id.btn_voice2:
                // The returned value is the new audio state, and the icons of both layouts are
                // updated to match it.
                if (presenter.setOpenAudio()) {
                    btnVoice.setImageResource(R.mipmap.voice);
                    btnVoice2.setImageResource(R.mipmap.voice_white);
                } else {
                    btnVoice.setImageResource(R.mipmap.voice_off);
                    btnVoice2.setImageResource(R.mipmap.voice_off_white);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public Context getMyContext() {
        return this;
    }

}
