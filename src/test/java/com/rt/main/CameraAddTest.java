/*
 * Robolectric checks of each way a camera gets added: the LAN search from the main screen, typing
 * or scanning an ID, the scanner's manual entry, the add screen retrying after a failed link, the
 * network-config search, the Wi-Fi QR code and the settings share code. The helpers (save,
 * startMain, follow, type, saved, savedCamera, state, dialogSaying, qrText, row) and the constants
 * FRONT, GARDEN, GARAGE and DEFAULT_PWD come from JobTest. Cases control which cameras answer
 * through RTNativeCaller.setCameraOnline and setLinkDelay. They judge results by the saved camera
 * rows, the screen rows, toasts and the screens' results.
 */
package com.rt.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.zxing.client.android.Intents;
import com.oblanor.R;
import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;
import com.rt.ui.activity.CameraAddActivity;
import com.rt.ui.activity.CameraAddMenuActivity;
import com.rt.ui.activity.CameraAddSearchNetWorkActivity;
import com.rt.ui.activity.CameraAddConfigDeviceWifiInfoActivity;
import com.rt.ui.activity.CameraNetWorkConfigActivity;
import com.rt.ui.activity.CameraSearchActivity;
import com.rt.ui.activity.CameraQrCodecConfig;
import com.rt.ui.activity.CameraQrCodecScanActivity;
import com.rt.ui.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CameraAddTest extends JobTest {

    /**
     * Finds the list row whose tv_cameraId reads ID: followed by the device ID; callers treat null
     * as not listed yet.
     */
    private View searchRow(Activity search, String did) {
        return row(search, R.id.recycleView, R.id.tv_cameraId, "ID:" + did);
    }

    @Test
    public void searchScreenMarksSavedCamerasAndSavesTheTappedOne() {
        save("Front door", FRONT, "admin", DEFAULT_PWD, "Hall");
        MainActivity main = startMain();
        // A count of 2 is formatted into the search_result text, and the first-start dialog
        // showing it is dismissed before the add button is used.
        String found = String.format(app.getString(R.string.search_result), 2);
        runUntil("first-start search dialog", () -> dialogSaying(found) != null);
        click(dialogSaying(found).findViewById(R.id.rt_Cancel));

        click(main.findViewById(R.id.btn_addCamera));
        Activity search = openFromMain();
        assertEquals(CameraAddSearchNetWorkActivity.class, search.getClass());
        runUntil("front and garden listed", () -> searchRow(search, FRONT) != null && searchRow(search, GARDEN) != null);
        // An already saved camera: Front door's row shows its user name and hides the add link,
        // while Garden's row offers it.
        assertEquals(View.VISIBLE, searchRow(search, FRONT).findViewById(R.id.tv_addUserName).getVisibility());
        assertEquals(View.GONE, searchRow(search, FRONT).findViewById(R.id.tv_addCamera).getVisibility());
        assertEquals(app.getString(R.string.camera_add), text(searchRow(search, GARDEN), R.id.tv_addCamera));
        // Tapping add saves Garden and closes the search screen; the main list must then show
        // Garden at state(10), with two cameras saved.
        click(searchRow(search, GARDEN).findViewById(R.id.tv_addCamera));
        assertTrue(search.isFinishing());

        backToMain();
        runUntil("garden connects in the list", () -> state(10).equals(stateOf(main, "Garden")));
        assertEquals(2, saved());
    }

    @Test
    public void leavingTheSearchScreenAtOnceLeavesNoSearchQueued() {
        // Runs the whole lifecycle at once; with no assertion, the case passes as long as nothing
        // run afterwards throws.
        Robolectric.buildActivity(CameraAddSearchNetWorkActivity.class).setup().pause().stop().destroy();
        run(1000); // past the screen's delayed second search
    }

    @Test
    public void noCameraFoundOffersThePhonesWifiSettings() {
        // With every camera off line nothing can be found, and with none saved the main screen
        // offers its add layout.
        for (String did : new String[]{FRONT, GARDEN, GARAGE}) RTNativeCaller.setCameraOnline(did, false);
        MainActivity main = startMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_addCamera).getVisibility());
        click(main.findViewById(R.id.btn_addCameraHome));
        Activity search = openFromMain();
        assertEquals(CameraAddSearchNetWorkActivity.class, search.getClass());
        // Nine seconds pass before the nothing-found dialog is awaited.
        run(9000);
        runUntil("nothing-found dialog", () -> dialogSaying(app.getString(R.string.camera_search_faile_title)) != null);
        click(dialogSaying(app.getString(R.string.camera_search_faile_title)).findViewById(R.id.dialog_yes));
        // Its yes button starts the phone's Wi-Fi settings by action name.
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(search).getNextStartedActivity().getAction());
    }

    private Activity addByHand() {
        // Opens the add menu and follows its by-hand entry to the typed-ID screen.
        Activity menu = launch(CameraAddMenuActivity.class);
        click(menu.findViewById(R.id.layout_cameraAddByHand));
        return follow(menu);
    }

    @Test
    public void typedIdAndPasswordAreSavedOnceAndLogInAndAScannedCodeFillsThem() {
        Activity hand = addByHand();
        // Empty fields give the empty-input toast and save nothing.
        click(hand.findViewById(R.id.btn_ok));
        assertEquals(app.getString(R.string.input_empty_text), ShadowToast.getTextOfLatestToast());
        assertEquals(0, saved());

        type(hand, R.id.et_did, GARDEN);
        type(hand, R.id.et_pwd, DEFAULT_PWD);
        click(hand.findViewById(R.id.btn_ok));
        assertTrue(hand.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(hand).getResultCode());
        // Saved as name WIFICAM, user admin, the typed password and an empty place, in
        // savedCamera's order.
        assertArrayEquals(new String[]{"WIFICAM", "admin", DEFAULT_PWD, ""}, savedCamera(GARDEN));

        Activity again = addByHand();
        type(again, R.id.et_did, GARDEN);
        // The same ID again is refused with a toast, the screen stays open and the count stays at
        // 1.
        click(again.findViewById(R.id.btn_ok));
        assertEquals(app.getString(R.string.camera_already_add), ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        assertEquals(1, saved());

        // a scanned code: the text of a shared camera's QR code, handed back by the scanner screen
        click(again.findViewById(R.id.btn_qrCode));
        Intent scan = shadowOf(again).getNextStartedActivity();
        assertEquals(CameraQrCodecScanActivity.class.getName(), scan.getComponent().getClassName());
        CameraBean shared = new CameraBean("02:52:54:10:00:03", "Garage", GARAGE, "127.0.0.13");
        shared.setPwd("garage33");
        // The bean's JSON text comes back as the scanner's result; the screen fills the ID and
        // password fields from it.
        shadowOf(again).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, shared.toJsonString()));
        assertEquals(GARAGE, text(again, R.id.et_did));
        assertEquals("garage33", text(again, R.id.et_pwd));

        MainActivity main = startMain();
        // The typed camera, listed under the name WIFICAM, must log in on the main screen.
        runUntil("typed camera logs in", () -> state(10).equals(stateOf(main, "WIFICAM")));
    }

    @Test
    public void scannerManualEntryTakesTheTypedIdToTheAddScreenWhereAnUnknownIdShowsItsState() {
        Activity hand = addByHand();
        click(hand.findViewById(R.id.btn_qrCode));
        Activity scanner = follow(hand);
        click(scanner.findViewById(R.id.btn_scanByHand));
        // Next with no ID gives the empty-input toast.
        click(scanner.findViewById(R.id.tv_next));
        assertEquals(app.getString(R.string.input_empty_text), ShadowToast.getTextOfLatestToast());
        type(scanner, R.id.et_cameraId, "PPRT-999999-ZZZZZ");
        click(scanner.findViewById(R.id.tv_next));
        // A typed ID closes the scanner and opens the add screen with that ID.
        assertTrue(scanner.isFinishing());
        Activity add = follow(scanner);
        assertEquals("PPRT-999999-ZZZZZ", text(add, R.id.tv_camerdDeviceId));
        type(add, R.id.et_cameraWhere, "Shed");
        click(add.findViewById(R.id.btn_ok));
        // An ID no camera answers to ends with state(6) as a toast; the add screen stays open and
        // nothing is saved.
        runUntil("state text shown", () -> state(6).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertEquals(0, saved());
    }

    @Test
    public void aCameraSlowToLinkAfterAFailedTryIsSavedOnceItConnects() {
        // The first try, with Garden off line, shows state(6).
        RTNativeCaller.setCameraOnline(GARDEN, false);
        Activity add = launch(CameraAddActivity.class, new Intent(app, CameraAddActivity.class)
                .putExtra("CameraBean", new CameraBean("02:52:54:10:00:02", "Garden", GARDEN, "127.0.0.12")));
        type(add, R.id.et_cameraWhere, "Lawn");
        click(add.findViewById(R.id.btn_ok));
        runUntil("off line shown", () -> state(6).equals(ShadowToast.getTextOfLatestToast()));
        // back on line, but its link now answers after four seconds: the earlier result must not count
        RTNativeCaller.setCameraOnline(GARDEN, true);
        // Garden answers again, but only after 4000 ms. Toasts are reset, so the final null check
        // proves that neither the old off-line result nor anything else was toasted during the
        // second try.
        RTNativeCaller.setLinkDelay(GARDEN, 4000);
        ShadowToast.reset();
        click(add.findViewById(R.id.btn_ok));
        runUntil("saved once connected", add::isFinishing);
        // Index 3 of the saved row holds the place typed here.
        assertEquals("Lawn", savedCamera(GARDEN)[3]);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkConfigSearchListsEachFoundCameraOnceAndSavesTheTappedOne() throws Exception {
        phoneOnWifi("Home-WiFi");
        Activity config = launch(CameraNetWorkConfigActivity.class);
        type(config, R.id.et_pwd, "homewifi123");
        click(config.findViewById(R.id.btn_next));
        // Built by hand so the case can drive pause, stop, restart and resume itself.
        ActivityController<CameraSearchActivity> ctl =
                Robolectric.buildActivity(CameraSearchActivity.class, shadowOf(config).getNextStartedActivity()).setup();
        CameraSearchActivity search = ctl.get();
        runUntil("cameras found", () -> searchRow(search, GARAGE) != null && searchRow(search, GARDEN) != null);
        // to the QR-code screen and back: the list is cleared, and the search lists each camera again once
        ctl.pause().stop();
        RecyclerView list = search.findViewById(R.id.recycleView);
        assertEquals(0, list.getAdapter().getItemCount());
        ctl.restart().resume();
        runUntil("found again", () -> searchRow(search, GARDEN) != null);
        // Three rows after the second search: each camera once, not once per search.
        assertEquals(3, list.getAdapter().getItemCount());

        click(searchRow(search, GARDEN).findViewById(R.id.tv_addCamera));
        Activity add = follow(search);
        assertEquals(GARDEN, text(add, R.id.tv_camerdDeviceId));
        click(add.findViewById(R.id.btn_add1));
        type(add, R.id.et_cameraPwd, DEFAULT_PWD);
        click(add.findViewById(R.id.btn_ok));
        runUntil("saved once connected", add::isFinishing);
        assertEquals("Garden", savedCamera(GARDEN)[0]);
        // Hands the add screen's result back; the search screen then closes with RESULT_OK.
        shadowOf(search).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        ctl.pause().stop().destroy();
    }

    private void phoneOnWifi(String ssid) throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.2"));
        shadowOf(wifi).setConnectionInfo(info);
    }

    @Test
    public void phonesWifiBecomesTheQrCodeForTheCameraWhichIsThenFoundAndAdded() throws Exception {
        save("Front door", FRONT, "admin", DEFAULT_PWD, "Hall");
        save("Garage", GARAGE, "root", "garage33", "Yard");
        RTNativeCaller.setCameraOnline(GARDEN, false); // a new camera, not on the Wi-Fi yet
        phoneOnWifi("Home-WiFi");
        Activity menu = launch(CameraAddMenuActivity.class);
        click(menu.findViewById(R.id.layout_cameraConfigDeviceWifiInfo));
        Activity config = follow(menu);
        // The SSID field is filled from the phone's network, and the password starts empty.
        assertEquals("Home-WiFi", text(config, R.id.et_ssid));
        assertEquals("", text(config, R.id.et_pwd));
        type(config, R.id.et_pwd, "homewifi123");
        click(config.findViewById(R.id.btn_next));
        // The QR text is newline-ended key=value lines carrying the SSID and key.
        String code = "QRcode=wifi\nwifie_ssid=Home-WiFi\nwifi_key=homewifi123\n";
        assertEquals(code, qrText(config.findViewById(R.id.iv_scan)));

        RTNativeCaller.setCameraOnline(GARDEN, true); // the camera read the code and joined the Wi-Fi
        // The explanation dialog's OK starts the search; the found-1 dialog's OK saves the camera
        // and closes the screen, which makes three saved.
        Dialog explain = dialogSaying(app.getString(R.string.camera_config_device_wifi_info_explain2));
        click(((AlertDialog) explain).getButton(DialogInterface.BUTTON_POSITIVE));
        String found = String.format(app.getString(R.string.search_result), 1);
        runUntil("new camera found", () -> dialogSaying(found) != null);
        click(((AlertDialog) dialogSaying(found)).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(config.isFinishing());
        assertEquals(3, saved());
        assertEquals("Garden", savedCamera(GARDEN)[0]);

        // the password is remembered for that network, and the QR code screen shows the same code
        Activity again = launch(CameraAddConfigDeviceWifiInfoActivity.class);
        // Reopening fills in the password remembered for Home-WiFi.
        assertEquals("homewifi123", text(again, R.id.et_pwd));
        Activity qr = launch(CameraQrCodecConfig.class, new Intent(app, CameraQrCodecConfig.class)
                .putExtra("ssid", "Home-WiFi").putExtra("pwd", "homewifi123"));
        assertEquals(code, text(qr, R.id.tv_WifiInfo));
        assertEquals(code, qrText(qr.findViewById(R.id.iv_scan)));
    }

    @Test
    public void settingsShareRowShowsTheCameraAsQrCode() throws Exception {
        save("Front door", FRONT, "admin", DEFAULT_PWD, "Hall");
        MainActivity main = launch(MainActivity.class);
        runUntil("front listed", () -> row(main, "Front door") != null);
        click(row(main, "Front door").findViewById(R.id.btn_CameraSet));
        Activity settings = follow(main);
        click(settings.findViewById(R.id.layout_cameraShare));
        Activity share = follow(settings);
        // The title is the place followed by IPCAM.
        assertEquals("Hall IPCAM", text(share, R.id.tv_cameraPlace));
        // The share QR code decodes to JSON whose five fields match the saved camera.
        JSONObject json = new JSONObject(qrText(share.findViewById(R.id.iv_scan)));
        assertEquals(FRONT + " Front door admin " + DEFAULT_PWD + " Hall", json.getString("strDeviceID") + " "
                + json.getString("strName") + " " + json.getString("user") + " " + json.getString("pwd") + " " + json.getString("strWhere"));
    }
}
