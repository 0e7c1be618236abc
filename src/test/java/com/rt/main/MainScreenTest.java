package com.rt.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.oblanor.R;
import com.rt.AppTest;
import com.rt.model.DataBaseHelper;
import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;
import com.rt.ui.activity.CameraAlarmLogActivity;
import com.rt.ui.activity.CameraPlayActivity;
import com.rt.ui.activity.CameraSetMenuActivity;
import com.rt.ui.activity.MainActivity;
import com.rt.ui.activity.TFCardVideoSearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {
    static final String FRONT = "PPRT-100001-ABCDE";
    static final String GARDEN = "PPRT-100002-BCDEF";
    static final String GARAGE = "PPRT-100003-CDEFG";
    static final String DEFAULT_PWD = "YOUR_DEFAULT_PASSWORD";

    private void save(String name, String did, String where) {
        DataBaseHelper.getInstance(app).createCamera(name, did, "admin", DEFAULT_PWD, where, "", "");
    }

    /** The list row that shows the camera of that name, or null. */
    static View row(Activity main, String name) {
        RecyclerView list = main.findViewById(R.id.recycleView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (name.equals(text(v, R.id.tv_cameraName))) return v;
        }
        return null;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String state(int code) {
        return app.getResources().getStringArray(R.array.strDeviceState)[code];
    }

    private String stateOf(Activity main, String name) {
        View r = row(main, name);
        return r == null ? null : text(r, R.id.tv_cameraState);
    }

    private Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void rowsShowWrongPasswordReconnectAndOpenTheirScreens() {
        save("Front door", FRONT, "Hall");
        save("Garage", GARAGE, "Yard");
        MainActivity main = launch(MainActivity.class);
        runUntil("front online, garage refused", () -> state(10).equals(stateOf(main, "Front door"))
                && state(8).equals(stateOf(main, "Garage")));
        assertEquals("Yard", text(row(main, "Garage"), R.id.tv_cameraPlace));
        assertEquals(View.VISIBLE, row(main, "Garage").findViewById(R.id.layout_OffLine).getVisibility());

        // the front door drops off line; once back, its reconnect text logs in again
        RTNativeCaller.setCameraOnline(FRONT, false);
        runUntil("front off line", () -> state(6).equals(stateOf(main, "Front door")));
        RTNativeCaller.setCameraOnline(FRONT, true);
        run(300);
        assertEquals(state(6), stateOf(main, "Front door"));
        click(row(main, "Front door").findViewById(R.id.tv_connectAgain));
        runUntil("front online again", () -> state(10).equals(stateOf(main, "Front door")));

        // live view only when logged in
        click(row(main, "Garage").findViewById(R.id.btn_cameraPreview));
        assertEquals(app.getString(R.string.camera_off_line), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        View front = row(main, "Front door");
        click(front.findViewById(R.id.btn_cameraPreview));
        assertEquals(FRONT, ((CameraBean) next(main, CameraPlayActivity.class).getParcelableExtra("CameraBean")).getStrDeviceID());
        click(front.findViewById(R.id.btn_CameraSet));
        assertEquals(FRONT, ((CameraBean) next(main, CameraSetMenuActivity.class).getParcelableExtra("CameraBean")).getStrDeviceID());
        click(front.findViewById(R.id.btn_message));
        assertEquals(FRONT, ((CameraBean) next(main, CameraAlarmLogActivity.class).getParcelableExtra("CameraBean")).getStrDeviceID());
        click(front.findViewById(R.id.btn_videoInfo));
        assertEquals(FRONT, ((CameraBean) next(main, TFCardVideoSearchActivity.class).getParcelableExtra("CameraBean")).getStrDeviceID());
    }
}
