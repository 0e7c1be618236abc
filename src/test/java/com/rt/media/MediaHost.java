package com.rt.media;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;

import com.oblanor.R;
import com.rt.AppTest;
import com.rt.model.DataBaseHelper;
import com.rt.other.bean.CameraBean;
import com.rt.other.common.ContentCommon;
import com.rt.ui.activity.MainActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the media tests share: the phone's files as the app makes them, the camera's row, and Android's part. */
abstract class MediaHost extends AppTest {
    static final String FRONT = "PPRT-100001-ABCDE";
    static final String GARDEN = "PPRT-100002-BCDEF";

    MainActivity main;

    /** The Front door camera saved and logged in by the app's own start-up, as the main list shows it. */
    View cameraRow() {
        DataBaseHelper.getInstance(app).createCamera("Front door", FRONT, "admin", "YOUR_DEFAULT_PASSWORD", "Hall", "", "");
        main = launch(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.recycleView);
        runUntil("camera logged in and its TF card known", () -> list.getChildCount() > 0
                && FRONT.equals(((CameraBean) list.getChildAt(0).findViewById(R.id.btn_message).getTag())
                .getSDRecordParamBean().getDid()));
        return list.getChildAt(0);
    }

    /** A JPEG named <did>_<name>.jpg in the snapshot folder, as the app names snapshots and alarm pictures. */
    static File snapshot(String did, String name, long modified) throws IOException {
        File f = new File(ContentCommon.PHONE_SNAPSHOT_PATH, did + "_" + name + ".jpg");
        f.getParentFile().mkdirs();
        Bitmap bmp = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 75, out);
        }
        f.setLastModified(modified);
        return f;
    }

    /** A phone recording named as CameraPlayPresenter names it, as the vendor recorder writes it (10 fps pictures). */
    static File recording(String did, String time, int seconds, long modified) throws IOException {
        File f = new File(ContentCommon.PHONE_RECORD_PATH, did + "_" + time + ".mp4");
        f.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
            out.writeBytes("RTSV");
            out.writeInt(10);
            out.writeInt(0);
            for (int ms = 0; ms < seconds * 1000; ms += 100) {
                out.writeByte('V');
                out.writeInt(ms);
                out.writeInt(14); // colour, width, height, stream model, caption
                out.writeInt(0xff2e7d32);
                out.writeShort(640);
                out.writeShort(360);
                out.writeByte(0);
                out.writeUTF("rec");
            }
        }
        f.setLastModified(modified);
        return f;
    }

    /** The window shows on the screen, as the window manager tells a started screen (Chronometers tick only then). */
    void shown(Activity a) {
        a.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        run(20);
    }

    /** The TextureView's surface is ready, as Android reports it once the view is drawn with hardware acceleration. */
    static void surfaceReady(TextureView v) {
        SurfaceTexture texture = new SurfaceTexture(0);
        v.setSurfaceTexture(texture);
        v.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, v.getWidth(), v.getHeight());
    }

    /** A finger held on the view past the long-press time, then lifted. */
    void longPress(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        run(ViewConfiguration.getLongPressTimeout() + 100);
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        run(20);
    }

    /** A button of the dialog shown last. */
    static Button dialogButton(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(which)
                : ((android.support.v7.app.AlertDialog) d).getButton(which);
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    /** The file that the share chooser started by the activity offers, checking the MIME type. */
    static Uri sharedFile(Activity a, String type) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }
}
