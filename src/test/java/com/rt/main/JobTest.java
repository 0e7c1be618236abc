package com.rt.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.oblanor.R;
import com.rt.AppTest;
import com.rt.model.DataBaseHelper;
import com.rt.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the main-screen and add-camera tests: saved cameras, list rows, dialogs, QR codes, the main screen's life. */
abstract class JobTest extends AppTest {
    static final String FRONT = "PPRT-100001-ABCDE";
    static final String GARDEN = "PPRT-100002-BCDEF";
    static final String GARAGE = "PPRT-100003-CDEFG";
    static final String DEFAULT_PWD = "YOUR_DEFAULT_PASSWORD";
    private ActivityController<MainActivity> mainCtl;

    /** A phone's Wi-Fi scan gives a list (Robolectric starts with null). */
    @Before
    public void phoneScansWifi() {
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(new ArrayList<ScanResult>());
    }

    @After
    public void stopMain() {
        if (mainCtl != null && !mainCtl.get().isDestroyed()) mainCtl.pause().stop().destroy();
    }

    void save(String name, String did, String user, String pwd, String where) {
        DataBaseHelper.getInstance(app).createCamera(name, did, user, pwd, where, "", "");
    }

    int saved() {
        Cursor c = DataBaseHelper.getInstance(app).fetchAllCameras();
        int n = c.getCount();
        c.close();
        return n;
    }

    /** The saved camera as {name, user, pwd, where}, or null. */
    String[] savedCamera(String did) {
        Cursor c = DataBaseHelper.getInstance(app).fetchCamera(did);
        String[] r = c.getCount() == 0 ? null : new String[]{c.getString(1), c.getString(3), c.getString(4), c.getString(5)};
        c.close();
        return r;
    }

    /** The app's start, kept so that the main screen can go to the back and come again. */
    MainActivity startMain() {
        mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        run(50);
        return mainCtl.get();
    }

    /** The screen the main screen started comes to the front; the main screen stops. */
    Activity openFromMain() {
        mainCtl.pause();
        Activity next = follow(mainCtl.get());
        mainCtl.stop();
        return next;
    }

    void leaveMain() {
        mainCtl.pause().stop();
    }

    void backToMain() {
        mainCtl.restart().resume();
        run(50);
    }

    String state(int code) {
        return app.getResources().getStringArray(R.array.strDeviceState)[code];
    }

    /** The row of a RecyclerView whose TextView textId says exactly text, or null. */
    static View row(Activity a, int listId, int textId, String text) {
        RecyclerView list = a.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null && text.equals(text(h.itemView, textId))) return h.itemView;
        }
        return null;
    }

    static View row(Activity main, String name) {
        return row(main, R.id.recycleView, R.id.tv_cameraName, name);
    }

    String stateOf(Activity main, String name) {
        View r = row(main, name);
        return r == null ? null : text(r, R.id.tv_cameraState);
    }

    static String text(Object parent, int id) {
        View v = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** The dialog showing that text, or null. */
    static Dialog dialogSaying(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && shows(d.getWindow().getDecorView(), message)) return d;
        }
        return null;
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The text of the QR code an ImageView shows, read as a scanner would. */
    static String qrText(View image) throws Exception {
        Bitmap b = ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
        int w = b.getWidth();
        int h = b.getHeight();
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
    }
}
