/*
 * Drives the main screen under Robolectric: cameras are saved into the database first, the screen
 * is launched, and each test polls with runUntil for the rows, dialogs, toasts or notifications
 * the app produces as RTNativeCaller reports cameras online, off line or alarming. The JobTest
 * helpers find rows by camera name and read state texts from R.array.strDeviceState by index, so
 * assertions compare resource strings rather than literals. One test swaps the cameras found on
 * the LAN through the rtsdk.cameras property, and its finally block must undo that so later tests
 * see the cameras of stubs/cameras.properties again.
 */
package com.rt.main;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.oblanor.R;
import com.rt.P2PService;
import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;
import com.rt.other.utils.SaveData;
import com.rt.other.utils.SharedPreferencesUtils;
import com.rt.ui.activity.CameraAlarmLogActivity;
import com.rt.ui.activity.CameraPlayActivity;
import com.rt.ui.activity.CameraSetMenuActivity;
import com.rt.ui.activity.FAQActivity;
import com.rt.ui.activity.LocalFileActivity;
import com.rt.ui.activity.MainActivity;
import com.rt.ui.activity.TFCardVideoSearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends JobTest {

    /**
     * getNextStartedActivity removes the intent it returns from the queue, so each click that
     * starts a screen needs exactly one call here; the result is the device ID of the CameraBean
     * passed under the "CameraBean" extra.
     */
    private String opened(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return ((CameraBean) i.getParcelableExtra("CameraBean")).getStrDeviceID();
    }

    /**
     * dialogSaying matches the whole text, so n must equal the count the app reports exactly;
     * every caller here expects 2.
     */
    private String found(int n) {
        return String.format(app.getString(R.string.search_result), n);
    }

    @Test
    public void rowsShowWrongPasswordReconnectAndOpenTheirScreens() {
        save("Front door", FRONT, "admin", DEFAULT_PWD, "Hall");
        save("Garage", GARAGE, "admin", DEFAULT_PWD, "Yard");
        MainActivity main = launch(MainActivity.class);
        // Both rows must show their texts in the same poll, index 10 for Front door and 8 for
        // Garage; the two cameras carry the same user and password, so the differing states come
        // from what is answered for each device ID.
        runUntil("front online, garage refused", () -> state(10).equals(stateOf(main, "Front door"))
                && state(8).equals(stateOf(main, "Garage")));
        assertEquals("Yard", text(row(main, "Garage"), R.id.tv_cameraPlace));
        assertEquals(View.VISIBLE, row(main, "Garage").findViewById(R.id.layout_OffLine).getVisibility());

        // the front door drops off line; once it is back, its reconnect text logs in again
        RTNativeCaller.setCameraOnline(FRONT, false);
        runUntil("front off line", () -> state(6).equals(stateOf(main, "Front door")));
        // The 500 ms let the app drop its link before the camera returns, and 300 ms after the
        // camera is back the row still shows index 6; only the reconnect text brings state 10
        // back.
        run(500); // the app drops the broken link
        RTNativeCaller.setCameraOnline(FRONT, true);
        run(300);
        assertEquals(state(6), stateOf(main, "Front door"));
        click(row(main, "Front door").findViewById(R.id.tv_connectAgain));
        runUntil("front online again", () -> state(10).equals(stateOf(main, "Front door")));

        // live view only when logged in
        assertEquals(View.GONE, row(main, "Garage").findViewById(R.id.btn_cameraPreview).getVisibility());
        View front = row(main, "Front door");
        click(front.findViewById(R.id.btn_cameraPreview));
        // opened is called right after each click, since it takes the next queued intent; all
        // three screens get the Front door's bean.
        assertEquals(FRONT, opened(main, CameraPlayActivity.class));
        click(front.findViewById(R.id.btn_CameraSet));
        assertEquals(FRONT, opened(main, CameraSetMenuActivity.class));
        click(front.findViewById(R.id.btn_message));
        assertEquals(FRONT, opened(main, CameraAlarmLogActivity.class));
        CameraBean bean = (CameraBean) front.findViewById(R.id.btn_videoInfo).getTag();
        // The video-info button's tag is the row's CameraBean; the click waits until its SD record
        // status is non-zero after the login.
        runUntil("card state after the login", () -> bean.getSDRecordParamBean().getRecord_sd_status() != 0);
        click(front.findViewById(R.id.btn_videoInfo));
        assertEquals(FRONT, opened(main, TFCardVideoSearchActivity.class));
    }

    @Test
    public void foundCamerasAreOfferedOnTheFirstAndEveryFourthStartAndOkSavesThem() throws Exception {
        // one more camera on the LAN, of another make: its ID does not start with PPRT
        File cameras = File.createTempFile("cameras", ".properties");
        // Copies the stub list to a temp file, adds "other" to the list and gives it a VSTC device
        // ID; the property is set before resetCameras and cleared before the second resetCameras
        // in finally.
        Files.write(cameras.toPath(), (new String(Files.readAllBytes(Paths.get("stubs/cameras.properties")), "UTF-8")
                .replace("garden, garage", "garden, garage, other") + "\nother.did = VSTC-200001-XYZWV\n").getBytes("UTF-8"));
        System.setProperty("rtsdk.cameras", cameras.getPath());
        RTNativeCaller.resetCameras();
        try {
            save("Garage", GARAGE, "root", "garage33", "Yard");
            MainActivity main = startMain();
            // Garage is already saved and the VSTC camera lacks the PPRT prefix, so the 2 offered
            // are Front door and Garden.
            runUntil("found dialog", () -> dialogSaying(found(2)) != null);
            click(dialogSaying(found(2)).findViewById(R.id.rt_Cancel));
            // Cancel saves nothing, so only Garage remains.
            assertEquals(1, saved());
            // Starts 2 and 3 come from leaving and resuming through the kept controller; after 300
            // ms the latest dialog, the one cancelled above, must not be showing again.
            for (int start = 2; start <= 3; start++) {
                leaveMain();
                backToMain();
                run(300);
                assertFalse("no search on start " + start, ShadowDialog.getLatestDialog().isShowing());
            }
            leaveMain();
            backToMain();
            runUntil("found dialog on the fourth start", () -> dialogSaying(found(2)) != null);
            click(dialogSaying(found(2)).findViewById(R.id.rt_OK));
            // OK on the fourth start saves both offered cameras, giving 3 with Garage.
            assertEquals(3, saved());
            // main is the same activity object, restarted, so its rows show the two new cameras.
            runUntil("both found cameras log in", () -> state(10).equals(stateOf(main, "Front door"))
                    && state(10).equals(stateOf(main, "Garden")));
        } finally {
            System.clearProperty("rtsdk.cameras");
            RTNativeCaller.resetCameras();
            cameras.delete();
        }
    }

    @Test
    public void foundDialogSavesNoMoreThanEightCameras() {
        save("Garage", GARAGE, "root", "garage33", "Yard");
        // Garage plus six more makes seven saved; OK on two found cameras can add only one.
        for (int i = 1; i <= 6; i++) save("Cam " + i, "PPRT-90000" + i + "-AAAAA", "admin", DEFAULT_PWD, "Room " + i);
        MainActivity main = launch(MainActivity.class);
        runUntil("found dialog", () -> dialogSaying(found(2)) != null);
        click(dialogSaying(found(2)).findViewById(R.id.rt_OK));
        assertEquals(8, saved());
        // The toast is camera_full formatted with the limit, 8.
        assertEquals(String.format(app.getString(R.string.camera_full), 8), ShadowToast.getTextOfLatestToast());
        // The inequality of the two null checks holds only when exactly one of Front door and
        // Garden was saved; which one is left open.
        assertTrue((savedCamera(FRONT) == null) != (savedCamera(GARDEN) == null));
    }

    private void openMenu(MainActivity main) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar, then takes a visible layout_temp as the
        // sign the menu is open.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) click(toolbar.getChildAt(i));
        }
        runUntil("menu open", () -> main.findViewById(R.id.layout_temp).getVisibility() == View.VISIBLE);
    }

    private View menuRow(MainActivity main, int position) {
        // findViewHolderForAdapterPosition returns null for a row not laid out, so this throws
        // then; here 0 opens local files, 1 help and 2 exits.
        return ((RecyclerView) main.findViewById(R.id.list)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void sideMenuOpensLocalFilesOffersTheSoundSwitchAndExits() {
        MainActivity main = launch(MainActivity.class);
        openMenu(main);
        click(menuRow(main, 0));
        assertEquals(LocalFileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // holding the menu logo for 4 s offers the sound switch
        View logo = main.findViewById(R.id.main_luohe_logo);
        long t = SystemClock.uptimeMillis();
        // Down and up share the down time t; the dialog must appear while the press is still held,
        // and the up at t + 4100 comes after it.
        logo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        runUntil("sound switch offered", () -> dialogSaying(app.getString(R.string.long_message)) != null);
        Dialog sound = dialogSaying(app.getString(R.string.long_message));
        logo.dispatchTouchEvent(MotionEvent.obtain(t, t + 4100, MotionEvent.ACTION_UP, 10, 10, 0));
        click(sound.findViewById(R.id.rt_OK));
        assertTrue(SaveData.getIsAudio());

        // The exit row finishes the main screen, and the P2P service that was running stops
        // afterwards.
        assertNotNull(service(P2PService.class));
        openMenu(main);
        click(menuRow(main, 2));
        assertTrue(main.isFinishing());
        runUntil("service stopped", () -> service(P2PService.class) == null);
    }

    @Test
    public void helpPagesOpenFromTheSideMenu() {
        MainActivity main = launch(MainActivity.class);
        openMenu(main);
        click(menuRow(main, 1));
        Activity faq = follow(main);
        assertEquals(FAQActivity.class, faq.getClass());
        // Each pair joins a help entry's layout with a string its page must show; back must finish
        // each page so the next click starts from the help screen.
        int[][] pages = {{R.id.layout_network_problems, R.string.layb_faq_network_1},
                {R.id.layout_live_problem, R.string.layb_faq_live_1},
                {R.id.layout_warning_video_problem, R.string.layb_faq_tf_1}};
        for (int[] p : pages) {
            click(faq.findViewById(p[0]));
            Activity page = follow(faq);
            assertTrue(shows(page.getWindow().getDecorView(), app.getString(p[1])));
            click(page.findViewById(R.id.btn_back));
            assertTrue(page.isFinishing());
        }
    }

    /** The notification whose tap opens an alarm log, or null. */
    private Notification alarmNotice() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            // The content PendingIntent's saved intent tells which screen a tap opens; each
            // notification is expected to carry a component.
            Intent tap = shadowOf(n.contentIntent).getSavedIntent();
            if (CameraAlarmLogActivity.class.getName().equals(tap.getComponent().getClassName())) return n;
        }
        return null;
    }

    @Test
    public void alarmNoticeOpensTheCamerasAlarmLogAndTheListMarksUnreadAlarms() {
        save("Front door", FRONT, "admin", DEFAULT_PWD, "Hall");
        save("Garden", GARDEN, "admin", DEFAULT_PWD, "Lawn");
        SharedPreferencesUtils.setCameraNoticeOpenState(app, GARDEN, false);
        MainActivity main = launch(MainActivity.class);
        runUntil("both online", () -> state(10).equals(stateOf(main, "Front door")) && state(10).equals(stateOf(main, "Garden")));
        assertEquals(View.GONE, row(main, "Front door").findViewById(R.id.iv_alarm).getVisibility());

        // Alarm type 1 with no picture path; the notice shows the device ID as title, alarm_motion
        // as content and a time that starts with today's date as yyyy-MM-dd.
        assertTrue(RTNativeCaller.raiseAlarm(FRONT, 1, null));
        runUntil("alarm notice", () -> alarmNotice() != null);
        // contentView is a RemoteViews; apply inflates it under a throwaway FrameLayout so its
        // texts can be read.
        View notice = alarmNotice().contentView.apply(app, new FrameLayout(app));
        assertEquals(FRONT, text(notice, R.id.no_title));
        assertEquals(app.getString(R.string.alarm_motion), text(notice, R.id.no_content));
        assertTrue(text(notice, R.id.no_time).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        runUntil("front marked", () -> row(main, "Front door").findViewById(R.id.iv_alarm).getVisibility() == View.VISIBLE);

        // the garden's notice switch is off: its alarm is logged and marked, with no notice
        assertTrue(RTNativeCaller.raiseAlarm(GARDEN, 1, null));
        runUntil("garden marked", () -> row(main, "Garden").findViewById(R.id.iv_alarm).getVisibility() == View.VISIBLE);
        // The notice found still names Front door, so the garden alarm posted no other alarm-log
        // notice before it.
        assertEquals(FRONT, text(alarmNotice().contentView.apply(app, new FrameLayout(app)), R.id.no_title));

        Activity log = launch(CameraAlarmLogActivity.class, shadowOf(alarmNotice().contentIntent).getSavedIntent());
        // The log opened from the notice's intent shows the report label and the saved place
        // "Hall" in brackets.
        assertEquals(app.getString(R.string.report) + "(Hall)", text(log, R.id.tv_cameraPlace));
    }
}
