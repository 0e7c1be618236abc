/*
 * Plays a local video file through the RTVideoLocal wrapper and gives the view its render
 * callbacks and a layout size. setFileUrl must be called before onStart, which initialises the
 * player and starts playback; onStop stops playback, and dettach exits the player and unregisters
 * from EventBus. Frames are drawn either by the GL renderer, which passes surface creation, size
 * changes and each frame draw to RTVideoLocal, or by the TextureView listener, which gives the
 * native side a Surface once the texture exists. Native status comes back as EventBus bundles
 * handled on the main thread.
 */
package com.rt.presenter;

import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.rt.model.RTVideoLocal;
import com.rt.presenter.view.LocalVideoPlayView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalVideoPlayPresenter extends BasePresenter<LocalVideoPlayView> {

    String fileUrl;
    /**
     * Hides the base class view field, which already has this type. dettach clears only the base
     * field, so this one still holds the view afterwards.
     */
    LocalVideoPlayView mView;
    private MyVideoRender videoRender;
    private MyVideoTexture myVideoTexture;

    int totalFramePts = 100000000;
    boolean isSeeking=false;
    boolean seekState=false;





    public LocalVideoPlayPresenter(LocalVideoPlayView mView) {
        super(mView);
        this.mView = mView;
        videoRender = new MyVideoRender();
        myVideoTexture = new MyVideoTexture();

        EventBus.getDefault().register(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCallBack(Bundle bundle) {
        // Type 98 carries the result of opening the file, and type 99 carries the total pts, which
        // goes straight to the view; all other types are ignored.
        int msgType = bundle.getInt("type");
        switch (msgType) {
            case 98:
                int playState = bundle.getInt("data");
                if (playState == 0) {//0：播放失败
                    Toast.makeText(mView.getMyContext(), "file open faile", Toast.LENGTH_SHORT).show();
                }
                break;
            case 99:
                // This local variable hides the totalFramePts field, which keeps its value.
                int totalFramePts = bundle.getInt("data");
                mView.getTotalPtsCallBack(totalFramePts);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        // When no file is set, the player is neither initialised nor started.
        if (fileUrl==null)
            return;
        RTVideoLocal.init();
        RTVideoLocal.startPlay(fileUrl);
    }


    @Override
    public void onStop() {
        RTVideoLocal.stopPlay();
    }

    public double getCurrentPosition() {
        return RTVideoLocal.getCurrentPosition();
    }

    private class MyVideoTexture implements TextureView.SurfaceTextureListener {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // A new Surface wrapping the texture is given to the native drawer each time the
            // texture becomes available.
            RTVideoLocal.DrawInit(new Surface(surface));
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning false leaves the release of the SurfaceTexture to the caller instead of
            // the TextureView.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    }


    private class MyVideoRender implements GLSurfaceView.Renderer {

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // These renderer callbacks run on the GLSurfaceView's render thread, not the main
            // thread.
            RTVideoLocal.onSurfaceCreated();
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            Log.d("test", "onSurfaceChanged   width=" + width + "  height=" + height);
            RTVideoLocal.onSurfaceChanged(width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            RTVideoLocal.onDrawFrame();
        }
    }

    @Override
    public void dettach() {
        super.dettach();
        RTVideoLocal.exit();
        EventBus.getDefault().unregister(this);
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public MyVideoRender getVideoRender() {
        return videoRender;
    }

    public void setVideoRender(MyVideoRender videoRender) {
        this.videoRender = videoRender;
    }

    public MyVideoTexture getMyVideoTexture() {
        return myVideoTexture;
    }

    public void setMyVideoTexture(MyVideoTexture myVideoTexture) {
        this.myVideoTexture = myVideoTexture;
    }
    public void initTextureViewSize() {
        int width = 0;
        if (mView == null || mView.getMyWindowManager() == null) {
            Log.e("test", "initTextureViewSize error mView==null or getMyWindowManager == null");
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        Display display = mView.getMyWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        width = dm.widthPixels;
        int height = dm.heightPixels;

        width = dm.widthPixels;
        // The height follows a 16:9 ratio of the screen width; for example, a width of 1080 gives
        // 1080*9/16 = 607 after integer division.
        int textureHeight = width * 9 / 16;

        RelativeLayout.LayoutParams layoutParams;
        // If the metrics report zero width, the view falls back to wrap_content sizing.
        if (width == 0 || textureHeight == 0) {
            layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new RelativeLayout.LayoutParams(width, textureHeight);
        }

        new RelativeLayout.LayoutParams(2, 2);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        mView.setInitTextureViewSizeCallBack(layoutParams);
    }



}
