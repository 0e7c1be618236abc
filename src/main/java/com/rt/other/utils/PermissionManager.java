package com.rt.other.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the runtime permissions the app needs (talk, storage, QR scanning).
 * Android drops a permission request made while another one is on screen (MainActivity starts its
 * own request in onCreate), so the request waits until the activity has the window focus, that is
 * until no permission dialog covers it, and only one request of this class waits at a time.
 */
public class PermissionManager {

    public static String[] pers = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    private static final int REQUEST_CODE = 100;
    private static WeakReference<Activity> waitingFor = null;

    public static void checkPermission(final Activity activity, final String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return;
        }
        Activity waiting = waitingFor == null ? null : waitingFor.get();
        if (waiting != null && !waiting.isDestroyed()) {
            // a request is already waiting for its turn
            return;
        }
        if (activity.hasWindowFocus()) {
            Log.d("test", "request permissions " + missing);
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
            return;
        }
        waitingFor = new WeakReference<>(activity);
        final View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                if (!hasFocus) {
                    return;
                }
                final ViewTreeObserver.OnWindowFocusChangeListener listener = this;
                // not from inside the observer's own dispatch
                decor.post(new Runnable() {
                    @Override
                    public void run() {
                        decor.getViewTreeObserver().removeOnWindowFocusChangeListener(listener);
                        if (waitingFor == null || waitingFor.get() != activity) {
                            return;
                        }
                        waitingFor = null;
                        if (!activity.isFinishing()) {
                            checkPermission(activity, permissions);
                        }
                    }
                });
            }
        });
    }
}
