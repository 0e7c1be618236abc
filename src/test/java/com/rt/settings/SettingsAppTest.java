package com.rt.settings;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblanor.R;
import com.rt.AppTest;
import com.rt.model.DataBaseHelper;
import com.rt.ui.activity.CameraSetMenuActivity;
import com.rt.ui.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the settings tests share: the main list with saved cameras (its own controller, so that it can go to the
 * background while the menu shows and come back, as Android does), the way into the menu from a camera's row,
 * results handed back to the screen that asked for them, and taps in lists and dialogs.
 */
abstract class SettingsAppTest extends AppTest {
    static final String FRONT = "PPRT-100001-ABCDE";
    static final String GARAGE = "PPRT-100003-CDEFG";
    static final String PWD = "YOUR_DEFAULT_PASSWORD";
    DataBaseHelper db;
    private ActivityController<MainActivity> main;
    private boolean mainStopped;

    @Before
    public void openDb() {
        db = DataBaseHelper.getInstance(app);
    }

    @After
    public void closeMain() {
        if (main == null || main.get().isDestroyed()) return;
        if (!mainStopped) main.pause().stop();
        main.destroy();
    }

    String state(int code) {
        return app.getResources().getStringArray(R.array.strDeviceState)[code];
    }

    /** Launches the main list and waits until the named camera's row shows the given state. */
    MainActivity openMain(String name, int code) {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        run(50);
        waitForRow(name, code);
        return main.get();
    }

    void waitForRow(String name, int code) {
        runUntil(name + " " + state(code), () -> row(name) != null
                && state(code).equals(text(row(name), R.id.tv_cameraState)));
    }

    /** The main list's row of the named camera, or null. */
    View row(String name) {
        ViewGroup list = main.get().findViewById(R.id.recycleView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.tv_cameraName))) return list.getChildAt(i);
        }
        return null;
    }

    /** Taps the row's settings button: the menu opens, the main list goes to the background. */
    CameraSetMenuActivity openMenu(String name) {
        click(row(name).findViewById(R.id.btn_CameraSet));
        main.pause().stop();
        mainStopped = true;
        return (CameraSetMenuActivity) follow(main.get());
    }

    /** The user comes back to the main list. */
    void backToMain() {
        main.restart().resume();
        mainStopped = false;
        run(50);
    }

    /** Hands the result of a finished screen to the screen that started it for a result. */
    void returnResult(Activity to, Activity from) {
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        run(20);
    }

    /** Taps the item with this text in a list, scrolling down to it. */
    void pick(RecyclerView list, String item) {
        for (int tries = 0; tries < 20; tries++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                for (int id : new int[]{R.id.tv_item, R.id.tv_level}) {
                    if (child.findViewById(id) != null && item.equals(text(child, id))) {
                        click(child);
                        return;
                    }
                }
            }
            list.scrollBy(0, list.getHeight() / 2);
            run(20);
        }
        throw new AssertionError("no item " + item);
    }

    /** Taps a view of the dialog shown last. */
    void tapInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(id));
    }

    /** The text of a view of the dialog shown last, or null. */
    String dialogText(int id) {
        View v = ShadowDialog.getLatestDialog().findViewById(id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /** Lets the main looper's clock run on by this much without waiting for it (app-side timers only). */
    void idleMainFor(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /** The connection states a camera reports from the moment this is registered. */
    public static class StateProbe {
        final String did;
        final List<Integer> states = new CopyOnWriteArrayList<>();

        StateProbe(String did) {
            this.did = did;
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void onState(Bundle b) {
            if ("call_back_type_camera_state".equals(b.getString("CallBackType")) && did.equals(b.getString("did"))) {
                states.add(b.getInt("state"));
            }
        }
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
