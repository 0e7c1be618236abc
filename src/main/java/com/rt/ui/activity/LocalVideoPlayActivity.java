/*
 * Plays a local video file whose path arrives in the fileName extra, first through the system
 * VideoView. If the VideoView reports an error, playback switches to LocalVideoPlayPresenter
 * drawing into the TextureView. isCanUserSysVideoView then flips to false, so the seek bar and
 * time labels use RTVideoLocal instead. A Chronometer ticking once a second moves the seek bar,
 * and the screen closes when progress reaches the bar's maximum or when playback completes.
 */
package com.rt.ui.activity;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rt.model.RTVideoLocal;
import com.rt.other.utils.SaveData;
import com.rt.other.utils.SystemUtils;
import com.rt.presenter.LocalVideoPlayPresenter;
import com.rt.presenter.view.LocalVideoPlayView;
import com.oblanor.R;

import org.libsdl.app.SDLActivity;

public class LocalVideoPlayActivity extends SDLActivity {
    @Bind(R.id.surfaceView)
    GLSurfaceView surfaceView;
    @Bind(R.id.videoView)
    VideoView videoView;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.tv_currentTime)
    Chronometer tvCurrentTime;
    @Bind(R.id.sb_video)
    SeekBar sbVideo;
    @Bind(R.id.tv_totalTime)
    Chronometer tvTotalTime;
    @Bind(R.id.rlayout_content)
    RelativeLayout rlayoutContent;
    @Bind(R.id.textureView)
    TextureView textureView;
    @Bind(R.id.tv_fileName)
    TextView tvFileName;

    /**
     * Path read from the intent; it is used both as the VideoView source and for the duration
     * lookup in onStart.
     */
    private String fileUrl;
    /**
     * True while the VideoView is the player. Seek bar units are then seconds; after the fallback
     * they are the pts values from the presenter.
     */
    boolean isCanUserSysVideoView = true;
    /**
     * Stays null unless the VideoView fails, which is why onStop and onDestroy check it.
     */
    private LocalVideoPlayPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_video_play);
        ButterKnife.bind(this);

        fileUrl = getIntent().getStringExtra("fileName");
        // Without a path, only a toast is shown and none of the views or listeners are set up.
        if (fileUrl == null) {
            Toast.makeText(this, R.string.play_error, Toast.LENGTH_SHORT).show();
            return;
        }

        tvFileName.setText(fileUrl);
        // Only the VideoView is visible at start. The TextureView is shown on fallback, and the
        // GLSurfaceView stays hidden.
        videoView.setVisibility(View.VISIBLE);
        surfaceView.setVisibility(View.GONE);
        textureView.setVisibility(View.GONE);

        // The listener is set and the chronometer started before the video is set up, so ticks
        // begin right away.
        setSeekBarListener();
        initVideoView(fileUrl);

        Log.d("tet", "--------------onCreate--------");
    }

    public void initVideoView(final String path) {
        final Uri uri = Uri.parse(path);
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e("test", "---------setOnErrorListener-----");
                Toast.makeText(getApplication(), R.string.use_my_video_play, Toast.LENGTH_SHORT).show();
                // The fallback presenter reports back through this anonymous view. It sizes the
                // TextureView and, once the total pts is known, sets the seek bar max and the
                // total time label in pts.
                presenter = new LocalVideoPlayPresenter(new LocalVideoPlayView() {
                    @Override
                    public Context getMyContext() {
                        return LocalVideoPlayActivity.this;
                    }

                    @Override
                    public WindowManager getMyWindowManager() {
                        return getWindowManager();
                    }

                    @Override
                    public void onTimeOut() {

                    }

                    @Override
                    public void setInitTextureViewSizeCallBack(RelativeLayout.LayoutParams params) {
                        textureView.setLayoutParams(params);
                    }

                    @Override
                    public void getTotalPtsCallBack(int ptsT) {
                        Log.d("test", "getTotalPtsCallBack=" + ptsT);
                        sbVideo.setMax(ptsT);
                        tvTotalTime.setText(SystemUtils.getTimerByPts(ptsT));
                    }
                });

                // The presenter gets the same path, then supplies the SurfaceTextureListener for
                // the TextureView and its size through setInitTextureViewSizeCallBack.
                presenter.setFileUrl(path);
                textureView.setSurfaceTextureListener(presenter.getMyVideoTexture());
                presenter.initTextureViewSize();

                videoView.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
                textureView.setVisibility(View.VISIBLE);

                presenter.onStart();

                // Switching the flag makes later seeks and ticks read RTVideoLocal. Returning true
                // marks the error as handled, so MediaPlayer does not call the completion listener
                // for it.
                isCanUserSysVideoView = false;
                return true;
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // With audio off, the player is muted by zeroing both channel volumes and started
                // here. With audio on, playback relies on the start request made in onStart.
                if (!SaveData.getIsAudio()) {
                    mp.setVolume(0, 0);
                    mp.start();
                }
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Jumps the bar to its end before finishing, so it shows as complete.
                sbVideo.setProgress(sbVideo.getMax());
                finish();
            }
        });
    }


    private void setSeekBarListener() {
        sbVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (isCanUserSysVideoView) {
                    // VideoView seeks in milliseconds while the bar counts seconds; for example,
                    // progress 75 becomes 75000 ms.
                    videoView.seekTo(seekBar.getProgress() * 1000);
                    progressBar.setVisibility(View.GONE);
                } else {
                    // In fallback mode the progress is already in the presenter's pts units and is
                    // passed unchanged.
                    RTVideoLocal.seekTo(seekBar.getProgress());
                }
            }
        });

        tvCurrentTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                if (isCanUserSysVideoView) {
                    // Milliseconds are cut to whole seconds; for example, position 75400 gives
                    // progress 75.
                    sbVideo.setProgress(videoView.getCurrentPosition() / 1000);
                    tvCurrentTime.setText(SystemUtils.getTimerByPts(sbVideo.getProgress()));
                } else {
                    int pts = (int) RTVideoLocal.getCurrentPosition();
                    sbVideo.setProgress(pts);
                    tvCurrentTime.setText(SystemUtils.getTimerByPts(pts));
                }
                // Reaching the max stops the ticks and closes the screen. If onStart could not
                // read the duration, max keeps the SeekBar default of 100.
                if (sbVideo.getProgress() >= sbVideo.getMax()) {
                    tvCurrentTime.stop();
                    finish();
                }
            }
        });

        tvCurrentTime.start();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Starts the VideoView and reads the file's duration in milliseconds, for example "12500",
     * which integer division turns into 12 seconds for the bar max and the total label. Any
     * failure is caught and leaves the max and label unchanged; this includes a missing duration
     * that makes parseInt throw.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            videoView.start();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(fileUrl);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            int time = Integer.parseInt(duration) / 1000;
            sbVideo.setMax(time);
            tvTotalTime.setText(SystemUtils.getTimerByPts(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // stopPlayback releases the VideoView's player; the presenter exists only after a
        // fallback.
        videoView.stopPlayback();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dettach();
        }
    }
}
