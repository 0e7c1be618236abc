/*
 * Tests the camera settings menu as a user reaches it from the main list, using SettingsAppTest
 * helpers to create cameras, open the main list, wait for a row and open a camera's menu. The
 * tests check that camera rows start nothing for a camera that is not logged in, and that rows the
 * reported capabilities lack are hidden. They check that the alarm-notice switch is kept and
 * silences notices, and that the info, place and password screens show or save the camera's
 * values. The last two tests check that deleting or factory-resetting a camera ends with the app
 * back on the main list.
 */
package com.rt.settings;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.oblanor.R;
import com.rt.model.RTNativeCaller;
import com.rt.other.bean.ApabilityBean;
import com.rt.other.bean.CameraBean;
import com.rt.ui.activity.CameraSetMenuActivity;
import com.rt.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CameraSetMenuTest extends SettingsAppTest {
    /**
     * Each of these rows needs a logged-in camera. For one that is not logged in, every row is
     * expected to toast camera_off_line and start no screen.
     */
    private static final int[] CAMERA_ROWS = {R.id.layout_cameraMotionSet, R.id.layout_cameraIOSet, R.id.layout_cameraTFSet,
            R.id.layout_cameraRecordSet, R.id.layout_cameraNetWorkSet, R.id.layout_cameraConfig, R.id.layout_cameraPowSet};

    @Test
    public void cameraRowsOpenOnlyOnceLoggedInOrHiddenAndTheAlarmNoticeSwitchHolds() {
        db.createCamera("Front door", FRONT, "admin", PWD, "Hall", "", "");
        db.createCamera("Garage", GARAGE, "admin", PWD, "Garage", "", "");
        openMain("Front door", 10);
        waitForRow("Garage", 8);
        CameraSetMenuActivity menu = openMenu("Garage");
        for (int id : CAMERA_ROWS) {
            // The toast is reset on each pass, so the assertion sees this row's toast and not one
            // left by the row before it.
            ShadowToast.reset();
            click(menu.findViewById(id));
            assertEquals(app.getString(R.string.camera_off_line), ShadowToast.getTextOfLatestToast());
            // getNextStartedActivity also takes the intent off the queue, so null means this tap
            // started nothing.
            assertNull(shadowOf(menu).getNextStartedActivity());
        }
        // the live view passes the bean with the capabilities the camera reported: rows it lacks are hidden
        Intent limited = new Intent(menu.getIntent());
        // The bean from a copy of the menu's intent gets capabilities with tfParam and factory set
        // to 0. The menu launched with it is expected to hide the IO, TF-card and factory-reset
        // rows and keep motion.
        CameraBean bean = limited.getParcelableExtra("CameraBean");
        bean.setApabilityBean(new ApabilityBean("{\"isshowall\":0,\"baseparam\":{\"alarmParam\":1,\"tfParam\":0},"
                + "\"extfunc\":{\"factory\":0}}"));
        Activity hidden = launch(CameraSetMenuActivity.class, limited.putExtra("CameraBean", bean));
        for (int id : new int[]{R.id.layout_cameraIOSet, R.id.layout_cameraTFSet, R.id.layout_restore_factory_settings}) {
            assertEquals(View.GONE, hidden.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, hidden.findViewById(R.id.layout_cameraMotionSet).getVisibility());
        // Back is tapped on the Garage menu, not on the copy launched with limited capabilities.
        click(menu.findViewById(R.id.btn_back));
        backToMain();
        menu = openMenu("Front door");
        // For the logged-in camera every row starts a screen. Each read also clears that intent
        // before the next tap.
        for (int id : CAMERA_ROWS) {
            click(menu.findViewById(id));
            assertNotNull(shadowOf(menu).getNextStartedActivity());
        }
        // the notice switch is kept per camera, and the service posts no alarm notice while it is off
        Switch notice = menu.findViewById(R.id.switch_camreaAlter);
        // The notice switch starts on. After one tap, a fresh menu launched from the same intent
        // shows it off, so the value is stored for the camera and not only in the first screen.
        assertTrue(notice.isChecked());
        notice.performClick();
        run(20);
        Intent again = new Intent(menu.getIntent());
        assertFalse(((Switch) launch(CameraSetMenuActivity.class, again).findViewById(R.id.switch_camreaAlter)).isChecked());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notices are counted before the alarm. With the switch off, the count must not grow
        // within 300 ms.
        int before = shadowOf(nm).size();
        assertTrue(RTNativeCaller.raiseAlarm(FRONT, 1, null));
        run(300);
        assertEquals(before, shadowOf(nm).size());
        // Once the switch is back on, the next alarm must add exactly one notice.
        notice.performClick();
        assertTrue(RTNativeCaller.raiseAlarm(FRONT, 1, null));
        runUntil("alarm notice", () -> shadowOf(nm).size() == before + 1);
    }

    @Test
    public void cameraInfoShowsTheIdAndFirmwareTheCameraReports() {
        db.createCamera("Front door", FRONT, "admin", PWD, "Hall", "", "");
        openMain("Front door", 10);
        CameraSetMenuActivity menu = openMenu("Front door");
        click(menu.findViewById(R.id.layout_cameraInfo));
        Activity info = follow(menu);
        // The version is whatever the camera reports, waited for; the ID shown is the camera's
        // DID.
        runUntil("firmware version", () -> "48.54.2.19".equals(text(info, R.id.tv_version)));
        assertEquals(FRONT, text(info, R.id.tv_cameraId));
    }

    @Test
    public void placeLabelIsSavedAndShownByTheMenuAndTheMainList() {
        db.createCamera("Front door", FRONT, "admin", PWD, "Hall", "", "");
        openMain("Front door", 10);
        CameraSetMenuActivity menu = openMenu("Front door");
        // The place shown starts as the one given when the camera was created.
        assertEquals("Hall", text(menu, R.id.tv_camreaWhere));
        Activity set = placeScreen(menu);
        // btn_add3 fills in a preset that the test expects to be Kitchen. After saving, both the
        // menu and column 5 of the camera's database row read it.
        click(set.findViewById(R.id.btn_add3));
        savePlace(set, menu);
        assertEquals("Kitchen", text(menu, R.id.tv_camreaWhere));
        assertEquals("Kitchen", savedCamera(FRONT, 5));

        set = placeScreen(menu);
        ((EditText) set.findViewById(R.id.et_cameraWhere)).setText("Porch");
        savePlace(set, menu);
        assertEquals("Porch", text(menu, R.id.tv_camreaWhere));
        click(menu.findViewById(R.id.btn_back));
        backToMain();
        // The main list's row also shows the new place after returning to it.
        assertEquals("Porch", text(row("Front door"), R.id.tv_cameraPlace));
        assertEquals("Porch", savedCamera(FRONT, 5));

        // an empty label is not refused: it is saved as typed
        menu = openMenu("Front door");
        set = placeScreen(menu);
        ((EditText) set.findViewById(R.id.et_cameraWhere)).setText("");
        savePlace(set, menu);
        assertEquals("", savedCamera(FRONT, 5));
    }

    private Activity placeScreen(CameraSetMenuActivity menu) {
        // The place row starts the place screen, which is returned for the caller to fill in.
        click(menu.findViewById(R.id.layout_cameraWhereSet));
        return follow(menu);
    }

    private void savePlace(Activity set, Activity menu) {
        // OK must finish the place screen at once. returnResult hands its result to the menu,
        // which then shows the new place.
        click(set.findViewById(R.id.btn_ok));
        assertTrue(set.isFinishing());
        returnResult(set, menu);
    }

    @Test
    public void passwordIsSavedAndTheNextConnectionLogsInWithIt() {
        // The camera is created with a stored password that does not match, and the main list is
        // opened waiting for 8 instead of 10.
        db.createCamera("Front door", FRONT, "admin", "wrong1", "Hall", "", "");
        openMain("Front door", 8);
        CameraSetMenuActivity menu = openMenu("Front door");
        click(menu.findViewById(R.id.layout_cameraPwdSet));
        Activity set = follow(menu);
        EditText pwd = set.findViewById(R.id.et_cameraPwd);
        // The password screen opens filled with the stored password.
        assertEquals("wrong1", pwd.getText().toString());
        pwd.setText(PWD);
        click(set.findViewById(R.id.btn_ok));
        // not logged in (8, wrong password): the app asks before saving
        AlertDialog notOnline = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.camera_no_on_line_title),
                ((TextView) notOnline.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // Confirming saves anyway and closes the screen. Column 4 of the database row then holds
        // the new password.
        click(notOnline.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(set.isFinishing());
        assertEquals(PWD, savedCamera(FRONT, 4));
        click(menu.findViewById(R.id.btn_back));
        backToMain();
        // Back on the main list, the row must reach 10, the value the other tests open with, so
        // the next link uses the saved password.
        waitForRow("Front door", 10);
    }

    @Test
    public void deletedCameraLeavesTheListAndTheDatabaseAndItsLinkStops() {
        db.createCamera("Front door", FRONT, "admin", PWD, "Hall", "", "");
        MainActivity main = openMain("Front door", 10);
        CameraSetMenuActivity menu = openMenu("Front door");
        click(menu.findViewById(R.id.btn_deleteCamera));
        // The confirm dialog's text is the delete message, a space, then the DID.
        assertEquals(app.getString(R.string.camera_delete1) + " " + FRONT, dialogText(R.id.rt_message));
        tapInDialog(R.id.rt_OK);
        assertTrue(menu.isFinishing());
        // The database must hold no row for the DID, and the main list's adapter must be empty.
        Cursor c = db.fetchCamera(FRONT);
        assertEquals(0, c.getCount());
        c.close();
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.recycleView)).getAdapter().getItemCount());
        // a camera that restarts links again with a session the app still holds: there is none
        StateProbe probe = new StateProbe(FRONT);
        RTNativeCaller.setCameraOnline(FRONT, false);
        RTNativeCaller.setCameraOnline(FRONT, true);
        run(600);
        assertEquals(Arrays.asList(6), probe.states);
    }

    @Test
    public void factoryResetReachesTheCameraAndTheAppReturnsToTheMainList() {
        db.createCamera("Front door", FRONT, "admin", PWD, "Hall", "", "");
        openMain("Front door", 10);
        CameraSetMenuActivity menu = openMenu("Front door");
        // The probe is made before the reset is confirmed, so it catches the 6 that follows.
        StateProbe probe = new StateProbe(FRONT);
        click(menu.findViewById(R.id.layout_restore_factory_settings));
        tapInDialog(R.id.rt_OK);
        // the camera restarts with its factory settings
        runUntil("camera restarting", () -> probe.states.contains(6));
        // After the restart, the reset_alarm notice is expected. Confirming it finishes the menu
        // and starts MainActivity.
        runUntil("reset notice", () -> app.getString(R.string.reset_alarm).equals(dialogText(R.id.rt_message)));
        tapInDialog(R.id.rt_OK);
        assertTrue(menu.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    private String savedCamera(String did, int column) {
        // The cursor is read without being moved, so fetchCamera must leave it on the camera's
        // row. It is closed before the value is returned.
        Cursor c = db.fetchCamera(did);
        String value = c.getString(column);
        c.close();
        return value;
    }
}
