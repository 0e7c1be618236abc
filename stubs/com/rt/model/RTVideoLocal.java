/*
 * Stand-in for the vendor's local-file player (JNI class com.rt.model.RTVideoLocal, native library
 * not available). It plays the files that RTVideoLive records and that the camera stand-in
 * (RTNativeCaller) sends as downloads (format described in RTVideoLive): startPlay opens the file on
 * the SDK worker thread and reports CallBack_VideoInfo(98, 1 or 0 when the file cannot be read),
 * then CallBack_VideoInfo(99, total seconds); it then shows the frames at their times, drawing each
 * into the Surface given to DrawInit (or clearing the GL surface to the frame's colour on the GL
 * path), and follows seekTo/getCurrentPosition in seconds. stopPlay and exit are safe without init.
 */
package com.rt.model;

import android.graphics.Color;
import android.opengl.GLES20;
import android.util.Log;
import android.view.Surface;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class RTVideoLocal {
    private static final Object LOCK = new Object();
    private static List<RTVideoLive.Packet> frames;
    private static int durationMs;
    private static int basePos;
    private static long wallStart;
    private static boolean playing;
    private static int shown = -1;
    private static Surface surface;
    private static ScheduledFuture<?> pacer;

    public static void init() {
        RTNativeCaller.ensureInit();
        synchronized (LOCK) {
            halt();
            frames = null;
        }
    }

    public static void startPlay(final String path) {
        RTNativeCaller.ensureInit();
        RTNativeCaller.worker().execute(new Runnable() {
            @Override
            public void run() {
                open(path);
            }
        });
    }

    private static void open(String path) {
        List<RTVideoLive.Packet> packets = RTVideoLive.parse(read(path));
        int seconds = 0;
        if (packets != null) {
            List<RTVideoLive.Packet> video = new ArrayList<>();
            for (RTVideoLive.Packet p : packets) {
                if (p.kind == 'V') {
                    video.add(p);
                }
            }
            int n = video.size();
            int last = n == 0 ? 0 : video.get(n - 1).pts;
            int gap = n < 2 ? (n == 0 ? 0 : RTNativeCaller.TICK_MS) : last - video.get(n - 2).pts;
            synchronized (LOCK) {
                halt();
                frames = video;
                durationMs = last + gap;
                basePos = 0;
                shown = -1;
                wallStart = System.currentTimeMillis();
                playing = true;
                pacer = RTNativeCaller.worker().scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        render();
                    }
                }, 0, RTNativeCaller.TICK_MS, TimeUnit.MILLISECONDS);
                seconds = durationMs / 1000;
            }
        }
        Log.d("test", "RTVideoLocal open " + path + " ok=" + (packets != null) + " seconds=" + seconds);
        RTNativeCallBack cb = RTNativeCaller.callback();
        if (cb != null) {
            cb.CallBack_VideoInfo(RTNativeCallBack.JNI_NOTIFY_file_open_status, packets != null ? 1 : 0);
            if (packets != null) {
                cb.CallBack_VideoInfo(RTNativeCallBack.JNI_NOTIFY_total_pts, seconds);
            }
        }
    }

    private static byte[] read(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[16384];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException | RuntimeException e) {
            Log.d("test", "RTVideoLocal cannot read " + path + ": " + e);
            return null;
        }
    }

    private static void render() {
        Surface target;
        byte[] frame;
        synchronized (LOCK) {
            if (!playing || frames == null) {
                return;
            }
            int pos = position();
            int i = Math.max(shown, 0);
            while (i + 1 < frames.size() && frames.get(i + 1).pts <= pos) {
                i++;
            }
            if (pos >= durationMs) {
                halt();
                basePos = durationMs;
            }
            if (i == shown || frames.isEmpty()) {
                return;
            }
            shown = i;
            target = surface;
            frame = frames.get(i).data;
        }
        RTVideoLive.draw(target, frame);
    }

    /** Position in ms; LOCK held. */
    private static int position() {
        if (!playing) {
            return basePos;
        }
        return (int) Math.min(durationMs, basePos + System.currentTimeMillis() - wallStart);
    }

    /** Stops the clock at the current position; LOCK held. */
    private static void halt() {
        basePos = position();
        playing = false;
        if (pacer != null) {
            pacer.cancel(false);
            pacer = null;
        }
    }

    public static void stopPlay() {
        synchronized (LOCK) {
            halt();
        }
    }

    public static double getCurrentPosition() {
        synchronized (LOCK) {
            return position() / 1000.0;
        }
    }

    public static void seekTo(int seconds) {
        synchronized (LOCK) {
            basePos = Math.max(0, Math.min(durationMs, seconds * 1000));
            wallStart = System.currentTimeMillis();
            shown = -1;
        }
    }

    public static void DrawInit(Surface s) {
        synchronized (LOCK) {
            surface = s;
        }
    }

    public static void onSurfaceCreated() {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    public static void onSurfaceChanged(int w, int h) {
        GLES20.glViewport(0, 0, w, h);
    }

    public static void onDrawFrame() {
        int argb;
        synchronized (LOCK) {
            argb = frames == null || shown < 0 ? Color.BLACK : RTVideoLive.frameColor(frames.get(shown).data);
        }
        GLES20.glClearColor(Color.red(argb) / 255f, Color.green(argb) / 255f, Color.blue(argb) / 255f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public static void exit() {
        synchronized (LOCK) {
            halt();
            frames = null;
            surface = null;
            shown = -1;
        }
    }
}
