package com.rt.other.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.Locale;

public class SystemUtils {

    private static final int REQUEST_CAMERA = 1;

    /** A file size for people: "456 B", "12.3 KB" or "1.23 MB". */
    public static String getLengthBySize(int size) {
        if (size < 1024) {
            return size + " B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", size / 1024f);
        }
        return String.format(Locale.US, "%.2f MB", size / (1024f * 1024f));
    }

    /** Seconds as "HH:mm:ss". */
    public static String getTimerByPts(int pts) {
        return Utils.getTimerByPts(pts);
    }

    /** Asks for the camera permission if it is not granted yet. */
    public static void verifyCameraPermissions(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    /** Tells the media scanner about a new file so that the gallery shows it (any thread). */
    public static void mediaFrush(Context context, String path) {
        Log.d("test", "mediaFrush " + path);
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    /** An IPv4 address from WifiInfo.getIpAddress() (lowest byte first) as "a.b.c.d". */
    public static String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + ((i >> 24) & 0xFF);
    }
}
