/*
 * Drives the camera's TF-card recordings screen through its UI. Each test opens the screen from
 * the Front door row of the main list, waits for today's empty list, then picks yesterday, where
 * four recordings are expected, and works on those. The helpers build on one another: recordings()
 * opens the screen, pickDay() and yesterday() change the day through the date picker, and names()
 * and item() find a row by the "yyyy-MM-dd HH:mm:ss" text it shows. The tests cover filtering by
 * kind with paging on a crowded day, downloads with progress, cancel and a camera going off line,
 * playback with seek, snapshot and phone recording, and playback that keeps going while another
 * camera logs in.
 */
package com.rt.media;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.oblanor.R;
import com.rt.model.DataBaseHelper;
import com.rt.model.RTNativeCaller;
import com.rt.other.bean.RecordFileBean;
import com.rt.other.common.ContentCommon;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4-6: the camera's TF-card recordings, downloading one, playing one back. */
public class TFCardTest extends MediaHost {

    /** The recordings screen, opened from the camera's row in the main list. */
    private Activity recordings() {
        // The row's video-info button starts the recordings screen, and follow(main) gives back
        // the activity that the main screen started.
        click(cameraRow().findViewById(R.id.btn_videoInfo));
        Activity tf = follow(main);
        RecyclerView list = tf.findViewById(R.id.recycleView);
        // Both the "Files: shown/total" counter and the adapter must reach zero before the screen
        // is returned, so a later day change starts from a settled, empty list.
        runUntil("today: no recordings", () -> count(tf).equals("Files: 0/0") && list.getAdapter().getItemCount() == 0);
        return tf;
    }

    /**
     * The tests compare the whole text, such as "Files: 4/4", so any change to the counter's
     * wording breaks every count check.
     */
    private static String count(Activity tf) {
        return ((TextView) tf.findViewById(R.id.tv_Video)).getText().toString();
    }

    /** "yyyy-MM-dd" plus the time, or the stand-in's "yyyyMMddHHmmss", of a day before today. */
    private static String day(int back, String pattern, String time) {
        // The day is moved back on the local calendar, so back = 1 is yesterday. For example,
        // day(1, "yyyy-MM-dd ", "10:15:30") gives yesterday's date, a space and 10:15:30, which is
        // the text a list row shows. Locale.US keeps the digits ASCII whatever the default locale
        // is.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -back);
        return new SimpleDateFormat(pattern, Locale.US).format(c.getTime()) + time;
    }

    private void pickDay(Activity tf, int back) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -back);
        click(tf.findViewById(R.id.btn_date));
        // The picker is taken as the latest dialog, so nothing else may open a dialog between the
        // click on btn_date and this cast.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Yesterday's four recordings listed. */
    private RecyclerView yesterday(Activity tf) {
        pickDay(tf, 1);
        RecyclerView list = tf.findViewById(R.id.recycleView);
        // The wait covers both the counter and the laid-out children, because names() and item()
        // read child views, not the adapter.
        runUntil("yesterday's recordings", () -> count(tf).equals("Files: 4/4") && list.getChildCount() == 4);
        return list;
    }

    /** Taps a kind of recording. */
    private void check(Activity tf, int id) {
        // A radio button takes the tap through performClick without a click listener, and run(20)
        // then lets the main looper act on the change.
        tf.findViewById(id).performClick();
        run(20);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Only rows that are laid out are read, in screen order, so a row scrolled out of view is
        // not in the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_MedaiName)).getText().toString());
        }
        return names;
    }

    private static View item(RecyclerView list, String time) {
        // If no row shows that text, indexOf gives -1 and getChildAt returns null for it.
        return list.getChildAt(names(list).indexOf(day(1, "yyyy-MM-dd ", time)));
    }

    @Test
    public void aDaysRecordingsWithTheirCountByKindAndMoreAtTheEnd() {
        // The loop raises 97 alarms on Front door whose recording names fall two days back, one
        // second apart from 13:00:00. For example, i = 61 gives i / 60 = 1 and i % 60 = 1, so the
        // time is "130101". That day is later expected to list 101 files, which is one more than a
        // page.
        for (int i = 0; i < 97; i++) {
            RTNativeCaller.raiseAlarm(FRONT, 1, "alarm_" + day(2, "yyyyMMdd", String.format(Locale.US, "13%02d%02d", i / 60, i % 60)) + "_02_0_5.mp4");
        }
        Activity tf = recordings();
        RecyclerView list = yesterday(tf);
        // Yesterday's four recordings are expected in time order, earliest first.
        assertEquals(Arrays.asList(day(1, "yyyy-MM-dd ", "08:00:00"), day(1, "yyyy-MM-dd ", "10:15:30"),
                day(1, "yyyy-MM-dd ", "12:00:00"), day(1, "yyyy-MM-dd ", "18:30:00")), names(list));

        check(tf, R.id.rb_alterFile);
        // The alarm filter is expected to keep only the 10:15:30 recording, with the counter
        // reading 1/1.
        runUntil("alarm recordings", () -> count(tf).equals("Files: 1/1") && list.getChildCount() == 1);
        assertEquals(Arrays.asList(day(1, "yyyy-MM-dd ", "10:15:30")), names(list));
        check(tf, R.id.rb_scaleFile);
        // The time-lapse filter keeps only 12:00:00. Here the wait reads the names, not the
        // counter.
        runUntil("time-lapse recordings", () -> names(list).equals(Arrays.asList(day(1, "yyyy-MM-dd ", "12:00:00"))));
        // a time-lapse recording plays with its progress in bytes shown
        RecordFileBean timeLapse = (RecordFileBean) list.getChildAt(0).getTag();
        // Tapping a row opens a dialog. In these tests its positive button plays the recording and
        // its negative button downloads it.
        click(list.getChildAt(0));
        click(dialogButton(DialogInterface.BUTTON_POSITIVE));
        Activity player = follow(tf);
        // For a time-lapse file the seek bar's maximum is the file size from the row's
        // RecordFileBean, not a length in seconds.
        assertEquals(timeLapse.getFileSize(), ((SeekBar) player.findViewById(R.id.seekBar)).getMax());
        click(player.findViewById(R.id.btn_back));

        // The list goes back to all kinds before the crowded day is picked, so that day's count
        // covers every kind.
        check(tf, R.id.rb_allFile);
        runUntil("all again", () -> count(tf).equals("Files: 4/4"));
        pickDay(tf, 2);
        // The day with 101 files loads in pages: the first page shows 100 of 101, and the adapter
        // holds exactly 100.
        runUntil("a full page", () -> count(tf).equals("Files: 100/101") && list.getAdapter().getItemCount() == 100);
        // Scrolling far past the end is expected to ask for the next page, which brings the one
        // file left.
        list.scrollBy(0, 100000);
        runUntil("the rest at the end", () -> count(tf).equals("Files: 101/101") && list.getAdapter().getItemCount() == 101);
    }

    @Test
    public void recordingsDownloadWithProgressAndCancelDeletesThePart() {
        Activity tf = recordings();
        RecyclerView list = yesterday(tf);
        // After a long press the latest dialog is still the closed date picker, so isShowing()
        // being false shows that no new dialog opened.
        longPress(item(list, "18:30:00"));
        assertFalse("a long press is no tap", ShadowDialog.getLatestDialog().isShowing());
        click(item(list, "18:30:00"));
        click(dialogButton(DialogInterface.BUTTON_NEGATIVE));
        // The expected local name is the DID, "_rec_", then yesterday's date and 183000 and the
        // fields that follow.
        File part = new File(ContentCommon.PHONE_RECORD_PATH, FRONT + "_rec_" + day(1, "yyyyMMdd", "183000") + "_01_0_45.mp4");
        // The wait needs progress above zero, so the cancel below hits a download that is still
        // running.
        runUntil("download progress", () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress() > 0);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Progress under 100 while the file already exists shows the download is part-way through.
        assertTrue(progress.getProgress() < 100 && part.exists());
        click(progress.getButton(DialogInterface.BUTTON_NEGATIVE));
        // A second of looper time lets the cancel take effect, and the partial file must then be
        // gone.
        run(1000);
        assertFalse(part.exists());

        View alarm = item(list, "10:15:30");
        click(alarm);
        click(dialogButton(DialogInterface.BUTTON_NEGATIVE));
        // The end of the download is seen through the success toast. The progress dialog is still
        // the latest dialog and reads 100.
        runUntil("downloaded", () -> app.getString(R.string.download_success).equals(toast()));
        assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
        File done = new File(ContentCommon.PHONE_RECORD_PATH, FRONT + "_rec_" + day(1, "yyyyMMdd", "101530") + "_02_0_15.mp4");
        // The whole recording is on the phone: its length equals the size that the row's bean
        // reports.
        assertEquals(((RecordFileBean) alarm.getTag()).getFileSize(), done.length());

        // the camera goes off line during a download: that part is removed, the finished file stays
        click(item(list, "08:00:00"));
        click(dialogButton(DialogInterface.BUTTON_NEGATIVE));
        File cut = new File(ContentCommon.PHONE_RECORD_PATH, FRONT + "_rec_" + day(1, "yyyyMMdd", "080000") + "_01_0_30.mp4");
        // The wait lasts only until the file exists, so the camera goes off line while this
        // download is still running.
        runUntil("third download started", () -> cut.exists());
        RTNativeCaller.setCameraOnline(FRONT, false);
        run(1000);
        // The part cut short is removed, and the file finished earlier stays.
        assertFalse(cut.exists());
        assertTrue(done.exists());
    }

    @Test
    public void aRecordingPlaysBackWithSeekSnapshotAndRecordingToThePhone() {
        Activity tf = recordings();
        click(item(yesterday(tf), "10:15:30"));
        click(dialogButton(DialogInterface.BUTTON_POSITIVE));
        Activity player = follow(tf);
        // The player must be shown and its surface must be ready before playback and its timers
        // run.
        shown(player);
        surfaceReady(player.findViewById(R.id.textureView));
        SeekBar bar = player.findViewById(R.id.seekBar);
        // For this 15-second alarm recording the bar's maximum is in seconds, unlike the
        // time-lapse case, which is in bytes. The total reads in hh:mm:ss.
        assertEquals(15, bar.getMax());
        assertEquals("00:00:15", ((TextView) player.findViewById(R.id.tv_videoTotalTime)).getText().toString());
        TextView time = player.findViewById(R.id.tv_videoPlayTime);
        // The elapsed time shows as mm:ss, so after at least one second it reads 00:01 to 00:09.
        runUntil("time runs", () -> bar.getProgress() >= 1 && time.getText().toString().matches("00:0[1-9]"));

        // The snapshot toast is checked at once. The recording button is then tapped twice, half a
        // second apart, to start and stop a recording to the phone.
        click(player.findViewById(R.id.btn_camrea));
        assertEquals(app.getString(R.string.take_pic_success), toast());
        click(player.findViewById(R.id.btn_video));
        assertEquals(app.getString(R.string.video_receive_start), toast());
        run(500);
        click(player.findViewById(R.id.btn_video));
        assertEquals(app.getString(R.string.video_receive_success), toast());
        // The files show up later than the toasts, so the snapshot is waited for. saved() accepts
        // only a Front door file over 100 bytes.
        runUntil("snapshot saved", () -> saved(ContentCommon.PHONE_SNAPSHOT_PATH, ".jpg"));
        assertTrue("recording saved", saved(ContentCommon.PHONE_RECORD_PATH, ".mp4"));

        // Seeking to 13 of 15 is near the end. setProgress alone does not call
        // onStopTrackingTouch, so the test calls it the way a finished drag would.
        bar.setProgress(13);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // Reaching the end of the file is expected to finish the player and show the play_end
        // toast.
        runUntil("the end of the file closes the screen", player::isFinishing);
        assertEquals(app.getString(R.string.play_end), toast());
    }

    @Test
    public void anotherCameraLoggingInLeavesThePlaybackWhereItIs() {
        // Garden is saved too, but off line: the app's link to it waits for an answer
        DataBaseHelper.getInstance(app).createCamera("Garden", GARDEN, "admin", "YOUR_DEFAULT_PASSWORD", "Lawn", "", "");
        // Garden is off line and its link is delayed by a minute, so its login is still pending
        // while Front door plays.
        RTNativeCaller.setCameraOnline(GARDEN, false);
        RTNativeCaller.setLinkDelay(GARDEN, 60000);
        Activity tf = recordings();
        click(item(yesterday(tf), "12:00:00")); // time-lapse: the bar follows the bytes played
        click(dialogButton(DialogInterface.BUTTON_POSITIVE));
        Activity player = follow(tf);
        shown(player);
        surfaceReady(player.findViewById(R.id.textureView));
        SeekBar bar = player.findViewById(R.id.seekBar);
        // The wait lasts until more than a quarter of the bar has played; for this time-lapse file
        // the bar counts bytes.
        runUntil("a quarter played", () -> bar.getProgress() > bar.getMax() / 4);
        int played = bar.getProgress();
        // Garden's delay is cleared before it comes on line, so its login finishes during
        // playback. The bar must then have moved past where it stood.
        RTNativeCaller.setLinkDelay(GARDEN, 0);
        RTNativeCaller.setCameraOnline(GARDEN, true); // Garden answers and the app logs in to it
        run(1500);
        assertTrue(bar.getProgress() + " after " + played, bar.getProgress() > played);
    }

    /** A file of the camera with that suffix, not empty, in the folder. */
    private static boolean saved(String folder, String suffix) {
        // listFiles gives null when the folder is missing or cannot be read, and that case counts
        // as no file saved.
        File[] files = new File(folder).listFiles();
        for (File f : files == null ? new File[0] : files) {
            if (f.getName().startsWith(FRONT + "_") && f.getName().endsWith(suffix) && f.length() > 100) return true;
        }
        return false;
    }
}
