/*
 * Installs itself as the process-wide default uncaught-exception handler. On a crash it formats
 * the time, app version, device, thread and stack trace, logs that text, writes it to a file in
 * the given folder, then passes the exception to the handler it replaced. init must run before a
 * crash for any of this to happen.
 */
package com.rt.other.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the stack trace of an uncaught exception, with app version and device, to a file in the
 * log folder, then hands the exception to the handler that was installed before.
 */
public class CrashHandlerUtils implements Thread.UncaughtExceptionHandler {

    private static CrashHandlerUtils instance;

    private Context context;
    private String logDir;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandlerUtils() {
    }

    public static synchronized CrashHandlerUtils getInstance() {
        if (instance == null) {
            instance = new CrashHandlerUtils();
        }
        return instance;
    }

    public void init(Context context, String logDir) {
        this.context = context.getApplicationContext();
        this.logDir = logDir;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping when already installed keeps a second init from saving this object as its own
        // previous handler, which would make uncaughtException call itself.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Any failure while saving is swallowed so the previous handler still gets the exception.
        try {
            saveCrashInfo(thread, ex);
        } catch (Throwable e) {
            Log.d("test", "crash log not written: " + e);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) throws Exception {
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));

        StringBuilder sb = new StringBuilder();
        // Locale.US keeps the digits and separators in the same form whatever the device locale.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        sb.append("time=").append(now).append('\n');
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            sb.append("versionName=").append(info.versionName).append('\n');
            sb.append("versionCode=").append(info.versionCode).append('\n');
        } catch (Exception e) {
            sb.append("version unknown\n");
        }
        sb.append("device=").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
        sb.append("android=").append(Build.VERSION.RELEASE).append(" (").append(Build.VERSION.SDK_INT).append(")\n");
        sb.append("thread=").append(thread.getName()).append('\n');
        sb.append(trace);
        Log.d("test", "crash: " + sb);

        File dir = new File(logDir);
        if (!dir.exists() && !dir.mkdirs()) {
            // no storage permission: the log above is all we keep
            return;
        }
        // Names have one-second resolution, so two crashes in the same second map to one file and
        // the later write replaces the earlier one.
        String name = "crash_" + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date()) + ".log";
        FileWriter writer = new FileWriter(new File(dir, name));
        // close runs in finally even when write throws; that exception then reaches the catch in
        // uncaughtException.
        try {
            writer.write(sb.toString());
        } finally {
            writer.close();
        }
    }
}
