/*
 * Tests the screens behind the menu's motion-alarm, IO-alarm, TF-card and record rows for a
 * logged-in Front door camera, whose menu the @Before method opens afresh for each test. Most
 * tests load a screen from the camera, change it through switches, list screens or picker dialogs,
 * and leave with OK, or with back on the record screen. They then reopen it to check that the
 * camera kept the values. One test takes the camera off line after collecting the screens' intents
 * and checks that the screens leave no progress dialog up. The TF-card test also formats and
 * unmounts the card.
 */
package com.rt.settings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.oblanor.R;
import com.rt.model.RTNativeCaller;
import com.rt.ui.activity.CameraIoAlarmActivity;
import com.rt.ui.activity.CameraMoveAlarmActivity;
import com.rt.ui.activity.CameraSetMenuActivity;
import com.rt.ui.activity.TFCardSetActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the menu's camera rows open; the camera is logged in through the main list. */
public class CameraSettingScreensTest extends SettingsAppTest {
    /**
     * The menu is set by openFrontDoorMenu before each test, and every helper starts screens from
     * it.
     */
    private CameraSetMenuActivity menu;

    @Before
    public void openFrontDoorMenu() {
        db.createCamera("Front door", FRONT, "admin", PWD, "Hall", "", "");
        openMain("Front door", 10);
        menu = openMenu("Front door");
    }

    private Activity open(int row) {
        click(menu.findViewById(row));
        // The screen returned is the one the tapped row started, already running.
        return follow(menu);
    }

    private boolean checked(Activity a, int id) {
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    /** Taps a switch, check box or radio button (they take the tap without a click listener). */
    private void toggle(Activity a, int id) {
        a.findViewById(id).performClick();
        run(20);
    }

    /** Chooses an entry in the list screen that `from` opens for a result. */
    private void choose(Activity from, int row, String entry) {
        // The row opens a list screen. pick selects the entry there, and returnResult passes the
        // choice back to `from` as finishing the list would.
        click(from.findViewById(row));
        Activity list = follow(from);
        pick((RecyclerView) list.findViewById(R.id.recycleView), entry);
        returnResult(list, from);
    }

    /** Chooses an entry in the picker dialog that the row opens. */
    private void pickInDialog(Activity a, int row, String entry) {
        click(a.findViewById(row));
        // run(50) lets the dialog show before its list is searched through the latest dialog.
        run(50);
        pick((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycleView), entry);
    }

    @Test
    public void motionAlarmIsSavedOnTheCameraAndShownOnReopen() {
        String[] level = app.getResources().getStringArray(R.array.strLevel);
        int[] switches = {R.id.btn_switch_mail, R.id.btn_switch_ftp_pic, R.id.btn_switch_ftp_video};
        Activity alarm = open(R.id.layout_cameraMotionSet);
        // The camera's loaded values are level index 2 and a 10 s interval.
        runUntil("camera's values", () -> level[2].equals(text(alarm, R.id.tv_vmdState)));
        assertEquals("10s", text(alarm, R.id.tv_alarmTimeSpace));
        // once loaded, the screen's request timer is over: no "time out" 12 s later
        idleMainFor(Duration.ofSeconds(13));
        assertFalse(ShadowToast.showedToast(app.getString(R.string.time_out)));

        choose(alarm, R.id.layout_cameraVmdSet, level[3]);
        assertEquals(level[3], text(alarm, R.id.tv_vmdState));
        pickInDialog(alarm, R.id.layout_cameraAlterSpace, "30");
        // Each switch is tapped once from its loaded state, and on reopening all three must be on.
        for (int id : switches) toggle(alarm, id);
        click(alarm.findViewById(R.id.btn_ok));
        // OK sends the values to the camera and the screen finishes only after that, so the wait
        // is on isFinishing.
        runUntil("saved", alarm::isFinishing);

        Activity again = open(R.id.layout_cameraMotionSet);
        runUntil("saved values", () -> level[3].equals(text(again, R.id.tv_vmdState)));
        assertEquals("30s", text(again, R.id.tv_alarmTimeSpace));
        for (int id : switches) assertTrue(checked(again, id));
    }

    @Test
    public void ioAlarmIsSavedOnTheCameraAndShownOnReopen() {
        String[] states = app.getResources().getStringArray(R.array.strAlarmState);
        int[] switches = {R.id.btn_switch_mail, R.id.btn_switch_snapshot, R.id.btn_switch_record};
        Activity alarm = open(R.id.layout_cameraIOSet);
        runUntil("camera's values", () -> states[2].equals(text(alarm, R.id.tv_vmdState)));
        // The control layout is hidden for state index 2 and must show once index 1 is chosen.
        assertEquals(View.GONE, alarm.findViewById(R.id.layout_control).getVisibility());

        choose(alarm, R.id.layout_cameraIoSet, states[1]);
        assertEquals(View.VISIBLE, alarm.findViewById(R.id.layout_control).getVisibility());
        pickInDialog(alarm, R.id.layout_cameraIoSpace, "20");
        for (int id : switches) toggle(alarm, id);
        click(alarm.findViewById(R.id.btn_ok));
        runUntil("saved", alarm::isFinishing);

        Activity again = open(R.id.layout_cameraIOSet);
        runUntil("saved values", () -> states[1].equals(text(again, R.id.tv_vmdState)));
        assertEquals("20s", text(again, R.id.tv_ioTimeSpace));
        for (int id : switches) assertTrue(checked(again, id));
    }

    private static boolean loading() {
        // Returns true only while a progress dialog is the latest dialog and is still showing.
        return ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void screensOfACameraThatStopsAnsweringNeitherHangOnOkNorCrashOnALength() {
        int[] rows = {R.id.layout_cameraMotionSet, R.id.layout_cameraIOSet, R.id.layout_cameraTFSet};
        Intent[] to = new Intent[3];
        // The intents are collected while the camera answers, so the screens can be launched after
        // it goes off line.
        for (int i = 0; i < 3; i++) {
            click(menu.findViewById(rows[i]));
            to[i] = shadowOf(menu).getNextStartedActivity();
        }
        RTNativeCaller.setCameraOnline(FRONT, false);
        List<Class<? extends Activity>> alarms = Arrays.asList(CameraMoveAlarmActivity.class, CameraIoAlarmActivity.class);
        for (int i = 0; i < 2; i++) {
            Activity alarm = launch(alarms.get(i), to[i]);
            // After 13 s without answers no progress dialog may still be up, and tapping OK must
            // not leave one either.
            idleMainFor(Duration.ofSeconds(13));
            assertFalse(loading());
            click(alarm.findViewById(R.id.btn_ok));
            assertFalse(loading());
        }
        Activity tf = launch(TFCardSetActivity.class, to[2]);
        // The record-length picker still sets its value with no camera answering.
        pickInDialog(tf, R.id.layout_recLength, "60");
        assertEquals("60s", text(tf, R.id.tv_recLength));
    }

    @Test
    public void tfCardShowsSpaceSavesRecordingFormatsAndUnmounts() {
        Activity tf = open(R.id.layout_cameraTFSet);
        runUntil("record lengths", () -> "15s".equals(text(tf, R.id.tv_recLength)));
        // The first figure is free space: before formatting it must be below the 7580 M total, and
        // after formatting it must equal it.
        assertTrue(text(tf, R.id.tv_tf).matches("\\d+ M/7580 M") && !text(tf, R.id.tv_tf).startsWith("7580 "));
        assertTrue(checked(tf, R.id.btn_switch_ByNone));
        // Choosing record by time must clear record by none, as in a radio group.
        toggle(tf, R.id.btn_switch_ByTime);
        assertFalse(checked(tf, R.id.btn_switch_ByNone));
        pickInDialog(tf, R.id.layout_recLength, "60");
        pickInDialog(tf, R.id.layout_alterrecLength, "15");
        click(tf.findViewById(R.id.btn_ok));
        runUntil("saved", tf::isFinishing);

        Activity again = open(R.id.layout_cameraTFSet);
        runUntil("saved lengths", () -> "60s".equals(text(again, R.id.tv_recLength)));
        assertEquals("15s", text(again, R.id.tv_alterrecLength));
        assertTrue(checked(again, R.id.btn_switch_ByTime));
        // format: the recordings go, all the card is free again
        click(again.findViewById(R.id.layout_formatTf));
        tapInDialog(R.id.rt_OK);
        // The format progress dialog is recognised by its maximum of 180. 181 s of looper time
        // runs past it, and the screen must have shown format_succ and finished.
        runUntil("format progress", () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && ((ProgressDialog) ShadowDialog.getLatestDialog()).getMax() == 180);
        idleMainFor(Duration.ofSeconds(181));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.format_succ)));
        assertTrue(again.isFinishing());
        Activity formatted = open(R.id.layout_cameraTFSet);
        runUntil("space", () -> "7580 M/7580 M".equals(text(formatted, R.id.tv_tf)));

        // Unmounting finishes the screen. On the next open the camera reports no card, so space
        // reads 0 M/0 M.
        click(formatted.findViewById(R.id.layout_uninstallTf));
        tapInDialog(R.id.rt_OK);
        runUntil("unmounted", formatted::isFinishing);
        // now the camera has no card: the screen says so and refuses to format
        ShadowToast.reset();
        Activity none = open(R.id.layout_cameraTFSet);
        runUntil("no card", () -> "0 M/0 M".equals(text(none, R.id.tv_tf)));
        assertEquals(app.getString(R.string.camera_no_tfcard), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // With no card, the format row is refused with the same toast.
        click(none.findViewById(R.id.layout_formatTf));
        assertEquals(app.getString(R.string.camera_no_tfcard), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordTriggerIsSavedOnTheCameraAndShownOnReopen() {
        Activity rec = open(R.id.layout_cameraRecordSet);
        // The screen loads in time mode, with motion mode off.
        runUntil("camera's mode", () -> checked(rec, R.id.btn_timeRecState));
        assertFalse(checked(rec, R.id.btn_movRecState));
        // On each pass, the first button is tapped on and the second must then be off. Pass one
        // turns motion on and pass two turns time on.
        int[][] choices = {{R.id.btn_movRecState, R.id.btn_timeRecState}, {R.id.btn_timeRecState, R.id.btn_movRecState}};
        Activity screen = rec;
        for (int[] choice : choices) {
            toggle(screen, choice[0]);
            run(100);
            // The screen is left with back and no OK, so the tap alone must have reached the
            // camera, as the reopened screen shows.
            click(screen.findViewById(R.id.btn_back));
            Activity again = open(R.id.layout_cameraRecordSet);
            runUntil("saved mode", () -> checked(again, choice[0]) && !checked(again, choice[1]));
            screen = again;
        }
    }
}
