/*
 * Covers the camera configuration screens: the config menu's firmware line and row targets, FTP,
 * mail, user and power-frequency settings, and screens whose request the camera never answers.
 * Most tests save first. They then open a new instance of the same screen and poll until the saved
 * values appear, so the values must be read back rather than kept by the first screen.
 * storedPassword reads the local camera table. shownHz finds the selected row of the power list by
 * its visible check mark.
 */
package com.rt.config;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.oblanor.R;
import com.rt.model.DataBaseHelper;
import com.rt.other.bean.CameraBean;
import com.rt.ui.activity.CameraSetMenuActivity;
import com.rt.ui.activity.config.CameraConfigMenuActivity;
import com.rt.ui.activity.config.FirmwareActivity;
import com.rt.ui.activity.config.FtpSetActivity;
import com.rt.ui.activity.config.MailSetActivity;
import com.rt.ui.activity.config.PowSetActivity;
import com.rt.ui.activity.config.TimeSetActivity;
import com.rt.ui.activity.config.UserSetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CameraSettingsTest extends ConfigHost {

    @Test
    public void configMenuShowsTheFirmwareAndOpensEachRow() {
        Activity settings = launch(CameraSetMenuActivity.class, open(CameraSetMenuActivity.class));
        click(settings.findViewById(R.id.layout_cameraConfig));
        Activity menu = follow(settings);
        // The wait for the firmware reply comes before any row is tapped.
        runUntil("firmware shown", () -> text(menu, R.id.tv_version).equals("48.54.2.19"));
        int[] rows = {R.id.layout_cameraFtpSet, R.id.layout_cameraMailSet, R.id.layout_cameraUserSet,
                R.id.layout_cameraTimeSet, R.id.layout_cameraPowSet};
        Class<?>[] screens = {FtpSetActivity.class, MailSetActivity.class, UserSetActivity.class,
                TimeSetActivity.class, PowSetActivity.class};
        // rows and screens are parallel arrays. Each tap must start the matching activity and pass
        // a CameraBean with the same device ID.
        for (int i = 0; i < rows.length; i++) {
            click(menu.findViewById(rows[i]));
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(FRONT, ((CameraBean) next.getParcelableExtra("CameraBean")).getStrDeviceID());
        }
    }

    @Test
    public void ftpSettingsAreSavedOnTheCameraAndKeepTheUploadInterval() {
        // A controller is used so the test can send the screen to the background and bring it
        // back, and must destroy it at the end.
        ActivityController<FtpSetActivity> c = Robolectric.buildActivity(FtpSetActivity.class, open(FtpSetActivity.class)).setup();
        FtpSetActivity ftp = c.get();
        runUntil("ftp loaded", () -> text(ftp, R.id.et_ftpPort).equals("21"));
        type(ftp, R.id.et_ftpServer, "ftp.example.com");
        type(ftp, R.id.et_ftpUser, "cam");
        type(ftp, R.id.et_ftpPwd, "secret");
        type(ftp, R.id.et_ftpPort, "2121");
        click(ftp.findViewById(R.id.layout_upload));
        // the app goes to the background and back while the picker shows: it still lists every interval
        c.pause().stop();
        c.restart().resume();
        // Row 5 of the interval picker is the one whose label starts with 10. startsWith is used
        // because a unit follows the number.
        pick(ftp, 0, 5);
        assertTrue(text(ftp, R.id.tv_space).startsWith("10 "));
        click(ftp.findViewById(R.id.btn_ok));
        runUntil("ftp saved", ftp::isFinishing);
        toast(R.string.set_succ);

        // A second screen must bring back every field as typed and the interval as chosen.
        FtpSetActivity again = launch(FtpSetActivity.class, open(FtpSetActivity.class));
        runUntil("ftp reloaded", () -> text(again, R.id.et_ftpPort).equals("2121"));
        assertEquals("ftp.example.com", text(again, R.id.et_ftpServer));
        assertEquals("cam", text(again, R.id.et_ftpUser));
        assertEquals("secret", text(again, R.id.et_ftpPwd));
        assertTrue(text(again, R.id.tv_space).startsWith("10 "));
        // a change of the port alone leaves the interval the camera has
        type(again, R.id.et_ftpPort, "21");
        click(again.findViewById(R.id.btn_ok));
        runUntil("port saved", again::isFinishing);
        FtpSetActivity third = launch(FtpSetActivity.class, open(FtpSetActivity.class));
        runUntil("ftp reloaded", () -> text(third, R.id.et_ftpPort).equals("21"));
        assertTrue(text(third, R.id.tv_space).startsWith("10 "));
        c.pause().stop().destroy();
    }

    @Test
    public void screensLeftWithoutAnswerCloseTheirWaitAndSendOnlyWholeSettings() {
        // The camera is off line before the four screens open. Each request stays unanswered until
        // waitOut lets the presenter timeout pass.
        silentCamera();
        launch(CameraConfigMenuActivity.class, open(CameraConfigMenuActivity.class));
        launch(FirmwareActivity.class, open(FirmwareActivity.class));
        FtpSetActivity ftp = launch(FtpSetActivity.class, open(FtpSetActivity.class));
        MailSetActivity mail = launch(MailSetActivity.class, open(MailSetActivity.class));
        waitOut();
        // Every dialog shown so far, each screen's wait dialog included, must be closed once the
        // timeout has passed.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
        // the FTP directory and mode come only from the camera: nothing is sent without them
        type(ftp, R.id.et_ftpPort, "21");
        click(ftp.findViewById(R.id.btn_ok));
        // Without the camera's FTP values the save is refused with set_faile, and the screen stays
        // open.
        toast(R.string.set_faile);
        assertFalse(ftp.isFinishing());
        // every mail setting is on the screen: it is sent as typed
        type(mail, R.id.et_smtp_port, "25");
        type(mail, R.id.et_receiver1, "you@example.com");
        click(mail.findViewById(R.id.btn_ok));
        runUntil("mail saved", mail::isFinishing);
        toast(R.string.set_succ);
    }

    @Test
    public void mailSettingsFillTheSendersServerAndAreSaved() {
        MailSetActivity mail = launch(MailSetActivity.class, open(MailSetActivity.class));
        // Loading is awaited on the port field. The mail check box must start unchecked.
        runUntil("mail loaded", () -> text(mail, R.id.et_smtp_port).equals("25"));
        assertFalse(((CheckBox) mail.findViewById(R.id.cb_mailCheck)).isChecked());
        // Focus moves from the sender field to the password field before server and port are read.
        // The order of requestFocus, type and the second requestFocus is what fills them from the
        // sender's address.
        mail.findViewById(R.id.et_mailSender).requestFocus();
        type(mail, R.id.et_mailSender, "me@gmail.com");
        mail.findViewById(R.id.et_smtp_pwd).requestFocus();
        assertEquals("smtp.gmail.com", text(mail, R.id.et_smtp_server));
        assertEquals("465", text(mail, R.id.et_smtp_port));
        ((CheckBox) mail.findViewById(R.id.cb_mailCheck)).setChecked(true);
        type(mail, R.id.et_smtp_pwd, "pw");
        type(mail, R.id.et_receiver1, "you@example.com");

        // An empty port is refused with port_is_empty. The second OK, after the port is put back,
        // saves and closes the screen.
        type(mail, R.id.et_smtp_port, "");
        click(mail.findViewById(R.id.btn_ok));
        toast(R.string.port_is_empty);
        type(mail, R.id.et_smtp_port, "465");
        click(mail.findViewById(R.id.btn_ok));
        runUntil("mail saved", mail::isFinishing);
        toast(R.string.set_succ);

        MailSetActivity again = launch(MailSetActivity.class, open(MailSetActivity.class));
        runUntil("mail reloaded", () -> text(again, R.id.et_smtp_port).equals("465"));
        assertEquals("smtp.gmail.com", text(again, R.id.et_smtp_server));
        assertEquals("me@gmail.com", text(again, R.id.et_smtp_user));
        assertEquals("pw", text(again, R.id.et_smtp_pwd));
        assertEquals("you@example.com", text(again, R.id.et_receiver1));
        assertTrue(((CheckBox) again.findViewById(R.id.cb_mailCheck)).isChecked());
    }

    /**
     * Reads column 4 of the FRONT row of the local camera table as the stored login password.
     * moveToFirst is not checked, so the row must already exist.
     */
    private String storedPassword() {
        Cursor c = DataBaseHelper.getInstance(app).fetchCamera(FRONT);
        c.moveToFirst();
        String pwd = c.getString(4);
        c.close();
        return pwd;
    }

    @Test
    public void usersAreSavedAndTheAdminAccountBecomesTheStoredLogin() {
        // The camera row is stored first, so saving the admin account has a local login to update.
        DataBaseHelper.getInstance(app).createCamera("Front door", FRONT, "admin", "YOUR_DEFAULT_PASSWORD", "Hall", "", "");
        UserSetActivity users = launch(UserSetActivity.class, open(UserSetActivity.class));
        runUntil("users loaded", () -> text(users, R.id.et_mailUser1).equals("admin"));
        assertEquals("YOUR_DEFAULT_PASSWORD", text(users, R.id.et_mailPwd1));
        type(users, R.id.et_mailUser2, "guest");
        type(users, R.id.et_mailPwd2, "g1");
        type(users, R.id.et_mailPwd1, "newpass");
        // The confirmation differs from the new password by one letter, so OK shows pwd_diff and
        // nothing is saved.
        type(users, R.id.et_mailPwd11, "newpas");
        click(users.findViewById(R.id.btn_ok));
        toast(R.string.pwd_diff);

        type(users, R.id.et_mailPwd11, "newpass");
        click(users.findViewById(R.id.btn_ok));
        // Success is awaited through the toast. An AlertDialog must then be showing, and the local
        // row must hold the new password.
        runUntil("users saved", () -> app.getString(R.string.set_succ).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("newpass", storedPassword());

        UserSetActivity again = launch(UserSetActivity.class, open(UserSetActivity.class));
        runUntil("users reloaded", () -> text(again, R.id.et_mailPwd1).equals("newpass"));
        assertEquals("guest", text(again, R.id.et_mailUser2));
        assertEquals("g1", text(again, R.id.et_mailPwd2));
    }

    /**
     * Looks only at the children currently laid out. It returns the adapter position of the first
     * row whose iv_select is visible, or -1 when none is.
     */
    private int shownHz(Activity pow) {
        android.support.v7.widget.RecyclerView rv = pow.findViewById(R.id.recycleView);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (row.findViewById(R.id.iv_select).getVisibility() == View.VISIBLE) return rv.getChildAdapterPosition(row);
        }
        return -1;
    }

    @Test
    public void powerFrequencyChosenFromTheSettingsMenuIsSaved() {
        Activity settings = launch(CameraSetMenuActivity.class, open(CameraSetMenuActivity.class));
        click(settings.findViewById(R.id.layout_cameraPowSet));
        PowSetActivity pow = (PowSetActivity) follow(settings);
        // Position 0 is the frequency the camera reports. After row 1 is picked, a fresh screen
        // must show row 1 selected.
        runUntil("frequency loaded", () -> shownHz(pow) == 0);
        pick(pow, R.id.recycleView, 1);
        click(pow.findViewById(R.id.btn_ok));
        // isFinishing is checked right after the tap. run(100) then lets the save reach the camera
        // before the screen is reopened.
        assertTrue(pow.isFinishing());
        run(100);
        PowSetActivity again = launch(PowSetActivity.class, open(PowSetActivity.class));
        runUntil("frequency reloaded", () -> shownHz(again) == 1);
    }
}
