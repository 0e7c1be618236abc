/*
 * Plays back a recorded file from a device's TF card into a TextureView, and adds phone-side
 * audio, recording and snapshots on top. The caller sets cameraBean and fileName, hands over the
 * TextureView and then calls startPlayBack. RTVideoLive draws frames onto the Surface created when
 * the texture becomes available, while a native audio callback fills AudioBuffer for AudioPlayer.
 * Device events arrive as EventBus Bundles on the main thread; they restart playback when the
 * device reconnects and record the frame rate and resolution. onStop tears everything down and
 * sets isStop, which makes later events, startPlayBack and snapshots do nothing until onStart
 * clears it.
 */
package com.rt.presenter;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.rt.model.RTNativeCallBack;
import com.rt.model.RTNativeCaller;
import com.rt.model.RTVideoLive;
import com.rt.other.bean.CameraBean;
import com.rt.other.common.ContentCommon;
import com.rt.other.utils.audio.AudioPlayer;
import com.rt.other.utils.audio.CustomBuffer;
import com.rt.other.utils.audio.CustomBufferData;
import com.rt.other.utils.audio.CustomBufferHead;
import com.rt.presenter.view.TFCardVideoPlayView;
import com.oblanor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TFCardVideoPlayPresenter extends BasePresenter<TFCardVideoPlayView> {
    private static final String TAG = "TFVideoPlayPresenter";
    CameraBean cameraBean;
    private Surface mSurface;
    int screenWidth;
    int screenHeight;
    /**
     * True while device audio is playing; only setOpenAudio toggles it, and onStop calls that
     * method to switch audio off.
     */
    boolean isAudio =false;
    /**
     * Marker written into the header of every audio chunk before the chunk is queued.
     */
    final static int AUDIO_BUFFER_START_CODE = 0x00FF00FF;
    CustomBuffer AudioBuffer = null;
    AudioPlayer audioPlayer = null;
    /**
     * Set by onStop once teardown has run and cleared by startPlayBack. While it is true, incoming
     * audio chunks are dropped and a second onStop does nothing.
     */
    boolean isStopLiveStream =false;
    /**
     * Set in onStop and cleared in onStart; it gates startPlayBack, onMsgCallBack and both takePic
     * variants.
     */
    boolean isStop = false;
    boolean isShowVideoed = false;
    /**
     * Allows one snapshot at a time: it is set before the bitmap is grabbed and cleared by the
     * saving thread when that thread finishes.
     */
    boolean isSnapShoting = false;
    /**
     * 0 selects 640x360 snapshots and any other value 1280x720; start_resolution events update it.
     */
    int resolution=0;
    Bitmap bmp=null;
    /**
     * Frame rate reported as subFram in the camera parameters; phone recording falls back to 20
     * while it is 0.
     */
    int fps=0;

    public boolean isPhoneRecordOn() {
        return isPhoneRecordOn;
    }

    /**
     * Toggled by videoRecordToPhone; onStop reads it to close a running recording.
     */
    boolean isPhoneRecordOn =false;
    int audioFormat=0;
    int videoFormat =0;
    /**
     * Passed unchanged to RTVideoLive.addIPcam together with the two format fields.
     */
    int liveType = 2;
    String fileName="";//文件名

    public TFCardVideoPlayPresenter(TFCardVideoPlayView mView) {
        super(mView);
        this.mView = mView;
        EventBus.getDefault().register(this);
        // The audio buffer, player and native audio callback are set up once per presenter, before
        // any playback starts.
        registerAudioData();

    }
    private void registerAudioData() {
        AudioBuffer = new CustomBuffer();
        audioPlayer = new AudioPlayer(AudioBuffer);
        // The native layer pushes raw audio here. Each chunk is wrapped with its length and the
        // start code and appended to AudioBuffer, which AudioPlayer reads from.
        RTNativeCallBack.getInstance(mView.getMyContext()).setOnAudioStream(new RTNativeCallBack.OnAudioStream() {
            @Override
            public void AudioStreamBack(String did, byte[] b, int length) {
                // After teardown, chunks are discarded so nothing refills the cleared buffer.
                if (isStopLiveStream)return;
              CustomBufferHead head = new CustomBufferHead();
                CustomBufferData bufferData = new CustomBufferData();

                head.length = length;
                head.startcode =AUDIO_BUFFER_START_CODE;
                bufferData.head = head;
                bufferData.data = b;
                AudioBuffer.addData(bufferData);
            }
        });
    }
    public void initTextureViewSize() {
        DisplayMetrics dm = new DisplayMetrics();
        mView.getMyWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // The height keeps a 16:9 ratio to the screen width using integer division; for example, a
        // 1080 pixel wide screen gives 1080*9/16 = 607.
        int layout_height = screenWidth * 9 / 16;
        RelativeLayout.LayoutParams layoutParams;
        // When the display reports a zero size, the view falls back to wrapping its content.
        if (screenWidth != 0 && layout_height != 0) {
            layoutParams = new RelativeLayout.LayoutParams(screenWidth, layout_height);
        } else {
            layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                2,
                2
        );
        // The video area is centred in its parent.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mView.setSpliteCallBack(layoutParams );
    }

    public void setTextureView(TextureView textureViewRight) {
        textureViewRight.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // DrawInit runs here and again in startPlayBack when a Surface already exists, so
                // drawing is set up whichever of the two happens first; cameraBean must already be
                // set.
                mSurface = new Surface(surface);
                Log.d("test", "setTextureViewLeft");
                RTVideoLive.DrawInit(cameraBean.getStrDeviceID(), mSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                Log.d("test", "onSurfaceTextureDestroyed");
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    /**
     * Each call rebuilds the RTVideoLive pipeline, registers the device and starts rendering
     * before asking the device to stream the file from second 0.
     */
    public void startPlayBack(){
        if (isStop){
            Log.d("test","startPlayBack but is stop");
            return;
        }
        if (cameraBean!=null){
            isStopLiveStream =false;
            RTVideoLive.init();
            RTVideoLive.addIPcam(cameraBean.getStrDeviceID(), liveType,videoFormat,audioFormat,1);
            RTVideoLive.startPlay();
            if (mSurface!= null) {
                RTVideoLive.DrawInit(cameraBean.getStrDeviceID(), mSurface);
            }
            // Only online state 10 sends the playback request. Any other state shows an offline
            // toast and leaves the pipeline started with no data.
            if (cameraBean.getOnLineState()==10){
                RTNativeCaller.RTStartPlayBack(cameraBean.getStrDeviceID(),fileName,0);
            }else {
                Log.d("test","设备部在线");
                Toast.makeText(mView.getMyContext(),"设备已离线,请退出刷新",Toast.LENGTH_SHORT).show();
            }
        }
    }
    public void stopPlayBack(){
        if (cameraBean==null || fileName==null){
            Log.e("test","cameraBean == null || fileName == null");
            return;
        }
        RTNativeCaller.RTStopPlayBack(cameraBean.getStrDeviceID());
    }
    /**
     * A seek reissues RTStartPlayBack for the same file with a start offset in seconds rather than
     * sending a separate seek command.
     */
    public void seekTo(int sec){
        Log.d("test","seek to ="+sec);
        RTNativeCaller.RTStartPlayBack(cameraBean.getStrDeviceID(),fileName,sec);
    }

    @Override
    public void onStart() {
        isStop = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCallBack(Bundle bundle) {
        String type = bundle.getString("CallBackType");
        if (type==null){
            return;
        }
        // Events are ignored while stopped, so a reconnect cannot restart playback behind a hidden
        // screen.
        if (isStop){
            return;
        }
        if (type.equals("call_back_type_play_live_stream"))return;
        if (type.contains("call_back_type_camera_state")) {
            bundle.getInt("type");
            String did = bundle.getString("did");
            boolean onLineState =false;
            int current_state = bundle.getInt("state");
            // Only state 10 counts as online; the other listed states fall through with
            // onLineState false.
            switch (current_state){
                case 10:
                    onLineState =true;
                    break;
                case 8:
                    break;
                case 7:
                    break;
                case 6:
                    break;
                case 5:
                    break;
                case 3:
                    break;


            }

            // The log label is read from the strDeviceState string array, indexed by the state
            // number.
            Log.d("test","C camert state callback did ="+did+"  onLineState="+onLineState+"    state="+current_state+
                    "["+mView.getMyContext().getResources().obtainTypedArray(R.array.strDeviceState).getString(current_state)+"]");
            // This device coming online restarts the file from the beginning, not from the last position.
            if (onLineState && cameraBean.getStrDeviceID().equals(did)){
                Log.d("test", "RTStartLivestream  start");
                RTNativeCaller.RTStartPlayBack(cameraBean.getStrDeviceID(),fileName,0);
            }

        } else if (type.equals("call_back_type_param_camera")) {
            int resolution = bundle.getInt("resolution");
            int brightness = bundle.getInt("brightness");
            int contrast = bundle.getInt("contrast");
            int hue = bundle.getInt("hue");
            int saturation = bundle.getInt("saturation");
            int flip = bundle.getInt("flip");
            bundle.getInt("mainFram");
            int subFram = bundle.getInt("subFram");
            int mode = bundle.getInt("mode");
            // The sub-stream frame rate is kept for phone recording.
            this.fps = subFram;
            Log.d("test", "resolution=" + resolution + "  brightness=" + brightness + "  contrast=" + contrast + "  hue=" +
                    hue + "  saturation=" + saturation + "  flip=" + flip + "  fram=" + subFram + "  mode=" + mode);

        } else if (type.equals("start_resolution")) {

            this.resolution = bundle.getInt("resolution");


        } else if (type.equals("start_showlive")) {
            isShowVideoed = true;
            mView.loadVideoEnd(true);
            // Once the first frames are shown, the view is told that loading has ended and request
            // 2 is sent for the device's parameters.
            RTNativeCaller.RTGetSystemParams(cameraBean.getStrDeviceID(),2);

        }
    }

    @Override
    public void onStop() {
        // isStop is set first, so events that arrive during teardown are already ignored.
        isStop = true;
        if (cameraBean == null||isStopLiveStream) {
            Log.e("test", "onStop  faile");
            return;
        }
        // A running phone recording is toggled off before the pipeline it records from is stopped.
        if (isPhoneRecordOn()){
            videoRecordToPhone();
        }
        Log.d("test","onstop and  to stop live stream");
        isStopLiveStream = true;
        // The device is told to stop sending first, then rendering stops, then RTVideoLive exits.
        RTNativeCaller.RTStopPlayBack(cameraBean.getStrDeviceID());
        RTVideoLive.stopPlay();
        RTVideoLive.exit();
        // setOpenAudio toggles, so calling it while audio is on switches audio off.
        if (isAudio) {
            setOpenAudio();
        }
    }

    /**
     * Entering full screen sets FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS; leaving it clears both.
     */
    public void fullscreen(boolean isFull) {
        if (isFull) {
            WindowManager.LayoutParams attrs = mView.getMyWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            mView.getMyWindow().setAttributes(attrs);
            mView.getMyWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attrs = mView.getMyWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mView.getMyWindow().setAttributes(attrs);
            mView.getMyWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
    /**
     * Returns the new audio state. Opening clears stale chunks before the player starts; closing
     * stops the player before clearing, so leftover audio is not played the next time audio opens.
     */
    public boolean setOpenAudio() {
        isAudio =!isAudio;
        if (isAudio){
            Log.d("test", "RTStartAudio");
            AudioBuffer.ClearAll();
            audioPlayer.AudioPlayStart();
            RTVideoLive.setAudioOpenState(cameraBean.getStrDeviceID(), 1);
        }else {
            Log.d(TAG, "RTStopAudio");
            isAudio = false;
            audioPlayer.AudioPlayStop();
            AudioBuffer.ClearAll();
            RTVideoLive.setAudioOpenState(cameraBean.getStrDeviceID(), 0);
        }
        return isAudio;
    }
    /**
     * Returns the new recording state. The file goes under PHONE_RECORD_PATH and is named from the
     * device ID, an underscore and a yyyy-MM-dd_HH-mm-ss timestamp, with an .mp4 extension.
     */
    public boolean videoRecordToPhone(){
        isPhoneRecordOn = !isPhoneRecordOn;
        if (isPhoneRecordOn) {
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            // This local fileName shadows the field, so the playback file name stays unchanged.
            String fileName = cameraBean.getStrDeviceID() + "_" + formatter.format(date);
            File dir = new File(ContentCommon.PHONE_RECORD_PATH);
            if (!dir.exists()) {
                boolean b = dir.mkdirs();
                if (!b) {
                    Log.d("test", "文件夹创建失败");
                    isPhoneRecordOn = false;
                    return false;
                }
            }
            String filePath = String.format("%s%s.mp4", ContentCommon.PHONE_RECORD_PATH, fileName);
            Log.d("test", filePath);
            // Without a reported frame rate, recording uses 20 fps.
            if (this.fps==0){
                this.fps = 20;
            }
            RTVideoLive.startRecVideo(cameraBean.getStrDeviceID(), filePath,fps, 0);
        } else {
            RTVideoLive.stopRecVideo(cameraBean.getStrDeviceID());
        }
        return isPhoneRecordOn;
    }
    /**
     * Returns 0 while another snapshot is being saved, -1 when stopped or when no bitmap could be
     * taken, and 1 once saving has started. The bitmap is grabbed on the calling thread and
     * written as JPEG at quality 75 on a new thread; path is resolved inside PHONE_SNAPSHOT_PATH.
     */
    public int takePic(final String path){
        if (isSnapShoting)return 0;
        isSnapShoting = true;
        if (isStop) {
            isSnapShoting = false;
            return -1;
        }
        if (resolution == 0) {
            bmp = mView.getTextTureViewRight().getBitmap(640, 360);
        } else {
            bmp = mView.getTextTureViewRight().getBitmap(1280, 720);
        }
        if (bmp == null) {
            isSnapShoting = false;
            return -1;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = new File(ContentCommon.PHONE_SNAPSHOT_PATH);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                File file = new File(dir, path);
                try {
                    Log.d("test",  "snapshaotFile = " + file.getAbsolutePath());
                    FileOutputStream out = new FileOutputStream(file);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 75, out);

                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The busy flag is cleared even when writing failed, so the next snapshot can
                // start.
                isSnapShoting = false;
            }
        }).start();
        return 1;
    }
    /**
     * Same flow and return values as takePic(String), but the file is named from the device ID and
     * a timestamp, with a .jpg extension.
     */
    public int takePic(){
        if (isSnapShoting)return 0;
        isSnapShoting = true;
        if (isStop) {
            isSnapShoting = false;
            return -1;
        }
        if (resolution == 0) {
            bmp = mView.getTextTureViewRight().getBitmap(640, 360);
        } else {
            bmp = mView.getTextTureViewRight().getBitmap(1280, 720);
        }
        if (bmp == null) {
            isSnapShoting = false;
            return -1;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = new File(ContentCommon.PHONE_SNAPSHOT_PATH);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                Date date = new Date(System.currentTimeMillis());
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                String fileName = cameraBean.getStrDeviceID() + "_" + formatter.format(date);
                File file = new File(dir, fileName + ".jpg");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 75, out);

                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isSnapShoting = false;
            }
        }).start();
        return 1;
    }

    @Override
    public void dettach() {
        super.dettach();
        // Only unregisters from EventBus; stopping playback is left to onStop.
        EventBus.getDefault().unregister(this);
    }

    public CameraBean getCameraBean() {
        return cameraBean;
    }

    public void setCameraBean(CameraBean cameraBean) {
        this.cameraBean = cameraBean;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Must be set before startPlayBack, seekTo or a reconnect, because each of them sends this
     * name to the device.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
