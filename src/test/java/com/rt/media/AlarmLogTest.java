/*
 * Exercises the Front door camera's alarm log, starting from cameraRow and main or from the intent
 * of an alarm notice. Alarms are raised through RTNativeCaller or inserted straight into the
 * database, and the tests watch the log's RecyclerView, the phone's snapshot and record folders
 * and the posted notifications. One test checks that opening from the notice trims the log to the
 * newest 100 alarms, marks them read and deletes a dropped alarm's picture; the others check a
 * picture joining its alarm, a video download and the partial file being removed when the camera
 * goes off line.
 */
package com.rt.media;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.oblanor.R;
import com.rt.model.DataBaseHelper;
import com.rt.model.RTNativeCaller;
import com.rt.other.common.ContentCommon;
import com.rt.ui.activity.CameraAlarmLogActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: the camera's alarm log. */
public class AlarmLogTest extends MediaHost {

    /**
     * Reads from one row only; a missing id or a non-TextView view throws.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** What a tap on the alarm notice starts. */
    private static Intent alarmNotice(ShadowNotificationManager notices) {
        // Returns the saved intent, not the notification, so it can be passed straight to launch.
        for (Notification n : notices.getAllNotifications()) {
            Intent i = shadowOf(n.contentIntent).getSavedIntent();
            if (i.getComponent().getClassName().equals(CameraAlarmLogActivity.class.getName())) return i;
        }
        return null;
    }

    private int count(Cursor c) {
        // The cursor is closed after its count is read so each query in an assertion is released
        // at once.
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void anAlarmArrivesInTheOpenLogAndItsPictureOpensInTheViewer() {
        click(cameraRow().findViewById(R.id.btn_message));
        Activity log = follow(main);
        RecyclerView list = log.findViewById(R.id.recycleView);
        run(200);
        // After 200 ms the fresh log must be empty, so the single row counted below is the new
        // alarm.
        assertEquals(0, list.getAdapter().getItemCount());

        // the camera's motion sensor fires, and its picture follows within seconds
        assertTrue(RTNativeCaller.raiseAlarm(FRONT, 1, null));
        runUntil("alarm shown", () -> list.getChildCount() == 1);
        assertEquals(app.getString(R.string.alarm_motion), text(list.getChildAt(0), R.id.alarm_log_content));
        // A second alarm with a picture path on the camera's card joins the existing row instead
        // of adding one, so child 0 gets the picture.
        assertTrue(RTNativeCaller.raiseAlarm(FRONT, 1, "/bin/vs/sd/rec/alarm_1.jpg"));
        View picture = list.getChildAt(0).findViewById(R.id.alarm_log_pic_content);
        runUntil("the picture joins the alarm", () -> picture.getVisibility() == View.VISIBLE);

        click(picture);
        // A fetched picture is saved in PHONE_SNAPSHOT_PATH as device ID, underscore and file
        // name; the wait needs a non-empty file and the row's progress bar gone.
        File saved = new File(ContentCommon.PHONE_SNAPSHOT_PATH, FRONT + "_alarm_1.jpg");
        runUntil("picture fetched from the camera", () -> saved.length() > 0
                && list.getChildAt(0).findViewById(R.id.progressBar).getVisibility() == View.GONE);
        click(list.getChildAt(0).findViewById(R.id.alarm_log_pic_content));
        Activity viewer = follow(log);
        assertEquals(saved.getAbsolutePath(), text(viewer.getWindow().getDecorView(), R.id.local_filename_tv));
    }

    @Test
    public void theNoticeOpensTheNewestHundredAlarmsMarksThemReadAndAVideoDownloads() throws IOException {
        DataBaseHelper db = DataBaseHelper.getInstance(app);
        cameraRow();
        // 101 earlier alarms, the oldest with its picture on the phone
        for (int i = 0; i <= 100; i++) {
            // i / 60 and i % 60 give hour offset and minute, so i = 0 is 10:00 and i = 100 is
            // 11:40; only i = 0 names a picture, the rest store "NULL".
            db.insertAlarmLogToDB(FRONT, app.getString(R.string.alarm_motion),
                    String.format(Locale.US, "2024-05-01 %02d:%02d:00", 10 + i / 60, i % 60), i == 0 ? "alarm_0.jpg" : "NULL");
        }
        File oldest = snapshot(FRONT, "alarm_0", 0);
        // now the camera records an alarm video and the app puts up its notice
        String video = "alarm_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + "_02_0_10.mp4";
        // The video name carries the current time, so this alarm is the newest of 102.
        assertTrue(RTNativeCaller.raiseAlarm(FRONT, 1, "/bin/vs/sd/rec/" + video));
        ShadowNotificationManager notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        runUntil("alarm notice", () -> alarmNotice(notices) != null);
        Activity log = launch(CameraAlarmLogActivity.class, alarmNotice(notices));

        RecyclerView list = log.findViewById(R.id.recycleView);
        // 102 alarms exist but 100 load, so the two oldest, 10:00 and 10:01, are dropped.
        runUntil("log loaded", () -> list.getAdapter().getItemCount() == 100);
        View newest = list.getChildAt(0);
        assertEquals(View.VISIBLE, newest.findViewById(R.id.iv_isNew).getVisibility());
        assertEquals(View.VISIBLE, newest.findViewById(R.id.alarm_video).getVisibility());
        // Row 1 is i = 100, the newest inserted alarm, right below the raised one.
        assertEquals("2024-05-01 11:40:00", text(list.getChildAt(1), R.id.alarm_log_time));
        // The database itself keeps 100 alarms, none left unread after the log opened.
        assertEquals(100, count(db.queryAllAlarmLog(FRONT)));
        assertEquals(0, count(db.queryAlarmLogNotRead(FRONT)));
        assertFalse("the picture of a dropped alarm is deleted", oldest.exists());

        click(newest.findViewById(R.id.btn_downLoad));
        // In this dialog the negative button starts the download.
        click(dialogButton(DialogInterface.BUTTON_NEGATIVE));
        runUntil("downloaded", () -> app.getString(R.string.download_success).equals(toast()));
        // The download is named device ID, underscore, video name, in PHONE_RECORD_PATH.
        File file = new File(ContentCommon.PHONE_RECORD_PATH, FRONT + "_" + video);
        assertTrue(file.length() > 0);
        run(100);
        // Once downloaded, the row no longer offers the download button.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.btn_downLoad).getVisibility());
        click(list.getChildAt(0).findViewById(R.id.alarm_log_pic_content));
        Activity viewer = follow(log);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.btn_videoPlay).getVisibility());
        assertEquals(file.getAbsolutePath(), text(viewer.getWindow().getDecorView(), R.id.local_filename_tv));
    }

    @Test
    public void aVideoDownloadStopsAndItsPartIsRemovedWhenTheCameraGoesOffLine() {
        click(cameraRow().findViewById(R.id.btn_message));
        Activity log = follow(main);
        RecyclerView list = log.findViewById(R.id.recycleView);
        String video = "alarm_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + "_02_0_10.mp4";
        assertTrue(RTNativeCaller.raiseAlarm(FRONT, 1, "/bin/vs/sd/rec/" + video));
        runUntil("alarm video shown", () -> list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.btn_downLoad).getVisibility() == View.VISIBLE);
        click(list.getChildAt(0).findViewById(R.id.btn_downLoad));
        click(dialogButton(DialogInterface.BUTTON_NEGATIVE));
        File part = new File(ContentCommon.PHONE_RECORD_PATH, FRONT + "_" + video);
        // Both a ProgressDialog as latest dialog and an existing partial file are needed, so the
        // off-line switch lands mid-download.
        runUntil("download started", () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && part.exists());
        RTNativeCaller.setCameraOnline(FRONT, false);
        run(1000);
        // After 1000 ms off line the partial file must be gone.
        assertFalse(part.exists());
    }
}
