/*
 * Checks that the foreground service writes alarms of saved cameras into the alarm log. Two
 * cameras are stored first. The service is then started and must post a foreground notification
 * before any alarm is raised. A repeat alarm from one camera within four seconds updates that
 * camera's single row. An alarm after a longer pause adds a new row.
 */
package com.rt;

import android.content.Intent;
import android.database.Cursor;

import com.rt.model.DataBaseHelper;
import com.rt.model.RTNativeCaller;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class P2PServiceTest extends AppTest {
    static final String FRONT = "PPRT-100001-ABCDE";
    static final String GARDEN = "PPRT-100002-BCDEF";

    /**
     * Counts the device's log rows and closes the cursor, so the repeated polls of runUntil leave
     * no cursor open.
     */
    private int rows(String did) {
        Cursor c = DataBaseHelper.getInstance(app).queryAllAlarmLog(did);
        int n = c.getCount();
        c.close();
        return n;
    }

    /**
     * Reads filepath from the first row returned; moveToFirst's result is not checked, so callers
     * poll this only after a row has been logged.
     */
    private String path(String did) {
        Cursor c = DataBaseHelper.getInstance(app).queryAllAlarmLog(did);
        c.moveToFirst();
        String path = c.getString(c.getColumnIndex("filepath"));
        c.close();
        return path;
    }

    @Test
    public void alarmsOfSavedCamerasGoToTheAlarmLogMergingRepeatsWithinFourSeconds() {
        DataBaseHelper db = DataBaseHelper.getInstance(app);
        db.createCamera("Front door", FRONT, "admin", "x", "Hall", "", "");
        db.createCamera("Garden", GARDEN, "admin", "x", "Garden", "", "");
        app.startService(new Intent(app, P2PService.class));
        run(50);
        assertNotNull(shadowOf(service(P2PService.class)).getLastForegroundNotification());

        assertTrue(RTNativeCaller.raiseAlarm(FRONT, 1, null));
        runUntil("first alarm logged", () -> rows(FRONT) == 1);
        // the same camera again within 4 s: its picture joins the row already written
        assertTrue(RTNativeCaller.raiseAlarm(FRONT, 1, "/bin/vs/sd/rec/alarm_1.jpg"));
        // The row must keep only the file name, with the directory part of the raised path
        // dropped.
        runUntil("picture merged", () -> path(FRONT).equals("alarm_1.jpg"));
        assertEquals(1, rows(FRONT));

        assertTrue(RTNativeCaller.raiseAlarm(GARDEN, 1, null));
        runUntil("other camera logged", () -> rows(GARDEN) == 1);
        // its video follows: the row keeps the file's name on the card, as for a picture
        assertTrue(RTNativeCaller.raiseAlarm(GARDEN, 1, "/bin/vs/sd/rec/alarm_20240501100000_02_0_10.mp4"));
        runUntil("video merged", () -> path(GARDEN).equals("alarm_20240501100000_02_0_10.mp4"));
        // A wait of 4100 ms, just past the four-second window, makes the next alarm of this camera
        // add a second row instead of merging.
        run(4100);
        assertTrue(RTNativeCaller.raiseAlarm(GARDEN, 1, null));
        runUntil("later alarm logged", () -> rows(GARDEN) == 2);

        Cursor c = db.queryAllAlarmLog(GARDEN);
        c.moveToFirst();
        // The first row returned must carry the motion text and be unread. The front camera still
        // has one row, so the garden alarms never touched it.
        assertEquals(app.getString(com.oblanor.R.string.alarm_motion), c.getString(c.getColumnIndex("content")));
        assertEquals(0, c.getInt(c.getColumnIndex("isRead")));
        c.close();
        assertEquals(1, rows(FRONT));
    }
}
