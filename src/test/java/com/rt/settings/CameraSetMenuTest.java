package com.rt.settings;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.oblanor.R;
import com.rt.model.RTNativeCaller;
import com.rt.other.bean.ApabilityBean;
import com.rt.other.bean.CameraBean;
import com.rt.ui.activity.CameraMoveAlarmActivity;
import com.rt.ui.activity.CameraSetMenuActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CameraSetMenuTest extends SettingsAppTest {
    private static final int[] CAMERA_ROWS = {R.id.layout_cameraMotionSet, R.id.layout_cameraIOSet, R.id.layout_cameraTFSet,
            R.id.layout_cameraRecordSet, R.id.layout_cameraNetWorkSet, R.id.layout_cameraConfig, R.id.layout_cameraPowSet};

    @Test
    public void cameraRowsOpenOnlyOnceLoggedInAndTheAlarmNoticeSwitchHolds() {
        db.createCamera("Front door", FRONT, "admin", PWD, "Hall", "", "");
        db.createCamera("Garage", GARAGE, "admin", PWD, "Garage", "", "");
        openMain("Front door", 10);
        waitForRow("Garage", 8);

        CameraSetMenuActivity menu = openMenu("Garage");
        for (int id : CAMERA_ROWS) {
            ShadowToast.reset();
            click(menu.findViewById(id));
            assertEquals(app.getString(R.string.camera_off_line), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(menu).getNextStartedActivity());
        }
        click(menu.findViewById(R.id.btn_back));
        backToMain();

        menu = openMenu("Front door");
        for (int id : CAMERA_ROWS) {
            click(menu.findViewById(id));
            assertNotNull(shadowOf(menu).getNextStartedActivity());
        }
        // the notice switch is kept per camera, and the service posts no alarm notice while it is off
        Switch notice = menu.findViewById(R.id.switch_camreaAlter);
        assertTrue(notice.isChecked());
        click(notice);
        Intent again = new Intent(menu.getIntent());
        assertFalse(((Switch) launch(CameraSetMenuActivity.class, again).findViewById(R.id.switch_camreaAlter)).isChecked());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        int before = shadowOf(nm).size();
        assertTrue(RTNativeCaller.raiseAlarm(FRONT, 1, null));
        run(300);
        assertEquals(before, shadowOf(nm).size());
        click(notice);
        assertTrue(RTNativeCaller.raiseAlarm(FRONT, 1, null));
        runUntil("alarm notice", () -> shadowOf(nm).size() == before + 1);
    }

    @Test
    public void rowsTheCameraCannotServeAreHidden() {
        CameraBean bean = new CameraBean();
        bean.setStrDeviceID(FRONT);
        bean.setApabilityBean(new ApabilityBean("{\"isshowall\":0,\"baseparam\":{\"alarmParam\":1,\"tfParam\":0},"
                + "\"extfunc\":{\"factory\":0}}"));
        CameraSetMenuActivity menu = launch(CameraSetMenuActivity.class,
                new Intent(app, CameraSetMenuActivity.class).putExtra("CameraBean", bean));
        assertEquals(View.GONE, menu.findViewById(R.id.layout_cameraIOSet).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.layout_cameraMotionSet).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.layout_cameraTFSet).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.layout_restore_factory_settings).getVisibility());
    }
}
