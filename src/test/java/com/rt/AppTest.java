package com.rt;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import com.rt.model.DataBaseHelper;
import com.rt.model.RTNativeCallBack;
import com.rt.model.RTNativeCaller;
import com.rt.other.common.ContentCommon;
import com.rt.ui.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host around the app in tests: it does what Android does (creates and stops the services the app starts,
 * runs the main looper while time passes, grants the permissions a user would) and clears the static state that
 * a previous test leaves in the same Robolectric sandbox.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final long STEP_MS = 10;
    private long lastStep;
    protected Application app;
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();

    @Before
    public void startHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(DataBaseHelper.class, "instance", null);
        setStatic(P2PService.class, "instance", null);
        setStatic(MainActivity.class, "searchCount", 0);
        RTNativeCallBack.destoryCallBack();
        RTNativeCaller.resetCameras();
        deleteContents(new File(ContentCommon.FILE_FOLDER));
        // a phone answers a Wi-Fi scan with a list (Robolectric's WifiManager gives null)
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(new ArrayList<ScanResult>());
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS)
                .requestedPermissions);
    }

    @After
    public void stopHost() {
        for (ActivityController<? extends Activity> c : activities) {
            try {
                if (!c.get().isDestroyed()) c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that already went away
            }
        }
        for (ServiceController<? extends Service> s : services.values()) s.destroy();
        RTNativeCallBack.destoryCallBack();
    }

    /** Starts a screen as Android would for the given intent, then lets the app run until it is idle. */
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        activities.add(c);
        run(50);
        return c.get();
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(app, cls));
    }

    /** Starts the screen that the given activity asked for last (startActivity), as Android would. */
    protected Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("no screen was started");
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return launch(cls, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view and lets the app run. */
    protected void click(View v) {
        if (!v.performClick()) throw new AssertionError("view " + v + " took no click");
        run(20);
    }

    /** Lets the app run (main looper and clock advance together) for the given time. */
    protected void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    /** Lets the app run until the condition holds; fails after 10 s. */
    protected void runUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for: " + what);
            step();
        }
    }

    /** The service of the given class, as the host created it, or null. */
    @SuppressWarnings("unchecked")
    protected <T extends Service> T service(Class<T> cls) {
        ServiceController<? extends Service> c = services.get(cls.getName());
        return c == null ? null : (T) c.get();
    }

    private void step() {
        ShadowApplication shadow = shadowOf(app);
        Intent intent;
        while ((intent = shadow.getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> c = services.get(name);
            if (c == null) {
                c = Robolectric.buildService(serviceClass(name), intent).create();
                services.put(name, c);
            }
            c.startCommand(0, 1);
        }
        while ((intent = shadow.getNextStoppedService()) != null) {
            ServiceController<? extends Service> c = services.remove(intent.getComponent().getClassName());
            if (c != null) c.destroy();
        }
        // the app's clock moves as far as real time did, so its timers keep pace with the stand-in's threads
        long now = System.currentTimeMillis();
        long elapsed = lastStep == 0 ? STEP_MS : Math.max(STEP_MS, Math.min(now - lastStep, 1000));
        lastStep = now;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(elapsed));
        try {
            Thread.sleep(STEP_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(String name) {
        try {
            return (Class<? extends Service>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void setStatic(Class<?> cls, String field, Object value) throws Exception {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) deleteContents(f);
            else f.delete();
        }
    }
}
