/*
 * Drives the camera's network screens: Wi-Fi chosen from the camera's scan, the wait screen that
 * follows, a LAN password the camera refuses and then accepts, and the confirm-first format, reset
 * and reboot commands. Each screen is opened with the intent from ConfigHost.open and polled with
 * runUntil until the camera's reply shows. Ear subscribes on the main thread to the Bundles posted
 * on the default EventBus. It records them as type:state strings, which lets the maintenance test
 * see replies that change no view.
 */
package com.rt.config;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.oblanor.R;
import com.rt.ui.activity.CameraSetMenuActivity;
import com.rt.ui.activity.MainActivity;
import com.rt.ui.activity.NetWorkConfigActivity;
import com.rt.ui.activity.config.FtpSetActivity;
import com.rt.ui.activity.config.InitSetActivity;
import com.rt.ui.activity.config.NetWork_LanSetActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class CameraNetworkTest extends ConfigHost {

    @Test
    public void wifiChosenFromTheCamerasScanIsSavedAndTheWaitScreenReportsTheCameraBack() {
        // Starting from the settings menu row covers the hand-over to NetWorkConfigActivity as
        // well as the screen itself.
        Activity settings = launch(CameraSetMenuActivity.class, open(CameraSetMenuActivity.class));
        click(settings.findViewById(R.id.layout_cameraNetWorkSet));
        NetWorkConfigActivity net = (NetWorkConfigActivity) follow(settings);
        runUntil("network loaded", () -> text(net, R.id.tv_ipAddress).equals("127.0.0.11")
                && text(net, R.id.tv_ssid).equals("Home-WiFi"));
        click(net.findViewById(R.id.layout_wifiName));
        // The scan must list four networks before a row is tapped. pick with list 0 taps row 1 of
        // the picker dialog, and that network's name then replaces the shown SSID.
        runUntil("scan listed", () -> picker(net) != null && picker(net).getAdapter().getItemCount() == 4);
        pick(net, 0, 1);
        assertEquals("Office-2G", text(net, R.id.tv_ssid));
        type(net, R.id.et_pwd, "office-pass");
        click(net.findViewById(R.id.btn_ok));
        runUntil("wifi saved", net::isFinishing);
        // Saving opens a wait screen. A fresh network screen opened while it waits must already
        // load the new SSID from the camera.
        Activity waiting = follow(net);

        NetWorkConfigActivity again = launch(NetWorkConfigActivity.class, open(NetWorkConfigActivity.class));
        runUntil("wifi reloaded", () -> text(again, R.id.tv_ssid).equals("Office-2G"));
        // the wait screen reconnects after about a minute, when the camera is on its new network
        run(61000);
        // Once that pause has run, the wait screen finishes and the next activity it started must
        // be MainActivity.
        runUntil("camera back", waiting::isFinishing);
        Intent main = shadowOf(waiting).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void wifiListClosedWithoutAChoiceOrLeftInTheBackgroundKeepsTheScreenUsable() {
        ActivityController<NetWorkConfigActivity> c =
                Robolectric.buildActivity(NetWorkConfigActivity.class, open(NetWorkConfigActivity.class)).setup();
        NetWorkConfigActivity net = c.get();
        runUntil("network loaded", () -> text(net, R.id.tv_ssid).equals("Home-WiFi"));
        click(net.findViewById(R.id.layout_wifiName));
        runUntil("scan listed", () -> picker(net) != null && picker(net).getAdapter().getItemCount() == 4);
        // Closing the picker with its back button and then tapping OK must not leave a progress
        // dialog up. Only the latest dialog is checked.
        click(picker(net).getRootView().findViewById(R.id.btn_back));
        click(net.findViewById(R.id.btn_ok));
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());

        // the app goes to the background and back while the list shows: a network can still be chosen
        click(net.findViewById(R.id.layout_wifiName));
        runUntil("scan listed", () -> picker(net) != null && picker(net).getAdapter().getItemCount() == 4);
        // Pause, stop, restart and resume through the controller act as a trip to the background.
        // The picker must still be found afterwards for pick to tap row 1.
        c.pause().stop();
        c.restart().resume();
        pick(net, 0, 1);
        assertEquals("Office-2G", text(net, R.id.tv_ssid));
        // The activity was built by hand through the controller, so the test drives it to destroy
        // itself.
        c.pause().stop().destroy();
    }

    @Test
    public void wifiTheCameraRefusesKeepsTheLanScreenOpenAndOneItTakesClosesIt() {
        NetWork_LanSetActivity lan = launch(NetWork_LanSetActivity.class, open(NetWork_LanSetActivity.class));
        runUntil("wifi loaded", () -> text(lan, R.id.tv_ssid).equals("Home-WiFi"));
        // The first password is refused: the set_faile toast appears and the screen stays open.
        // The second is accepted, closes the screen and shows set_succ.
        type(lan, R.id.et_pwd, "short");
        click(lan.findViewById(R.id.btn_ok));
        runUntil("camera refused", () -> app.getString(R.string.set_faile).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(lan.isFinishing());
        type(lan, R.id.et_pwd, "home-pass");
        click(lan.findViewById(R.id.btn_ok));
        runUntil("camera took it", lan::isFinishing);
        assertEquals(app.getString(R.string.set_succ), ShadowToast.getTextOfLatestToast());
    }

    /** Hears what the cameras report, as the app's presenters do. */
    public static class Ear {
        final List<String> heard = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void on(Bundle b) {
            // Bundles of other devices are ignored. A bundle without a state records -1, so the
            // format reply reads call_back_set_format_sd:-1.
            if (FRONT.equals(b.getString("did"))) heard.add(b.getString("CallBackType") + ":" + b.getInt("state", -1));
        }
    }

    @Test
    public void rebootFormatAndResetReachTheCamera() {
        // The port is moved off 21 first, so the factory reset can later be seen putting it back.
        FtpSetActivity ftp = launch(FtpSetActivity.class, open(FtpSetActivity.class));
        runUntil("ftp loaded", () -> text(ftp, R.id.et_ftpPort).equals("21"));
        type(ftp, R.id.et_ftpPort, "2121");
        click(ftp.findViewById(R.id.btn_ok));
        runUntil("ftp saved", ftp::isFinishing);
        Ear ear = new Ear();
        // Ear is registered only after the FTP save, so heard holds just the replies to the
        // maintenance commands.
        EventBus.getDefault().register(ear);

        InitSetActivity init = launch(InitSetActivity.class, open(InitSetActivity.class));
        confirm(init, R.id.layout_cameraFormatSDCard);
        runUntil("card formatted", () -> ear.heard.contains("call_back_set_format_sd:-1"));
        confirm(init, R.id.layout_cameraReset);
        // The reset is recognised by a camera_state bundle with state 6. After 3.5 s more, a fresh
        // FTP screen must show port 21 again.
        runUntil("camera resets", () -> ear.heard.contains("call_back_type_camera_state:6"));
        run(3500);
        FtpSetActivity after = launch(FtpSetActivity.class, open(FtpSetActivity.class));
        runUntil("factory ftp settings", () -> text(after, R.id.et_ftpPort).equals("21"));

        // Clearing heard stops the earlier reset reply from satisfying the reboot check, which
        // waits for the same string.
        ear.heard.clear();
        confirm(init, R.id.layout_cameraReboot);
        runUntil("camera reboots", () -> ear.heard.contains("call_back_type_camera_state:6"));
    }
}
