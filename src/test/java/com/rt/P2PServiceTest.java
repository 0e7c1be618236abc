package com.rt;

import android.content.Intent;
import android.database.Cursor;

import com.rt.model.DataBaseHelper;
import com.rt.model.RTNativeCaller;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class P2PServiceTest extends AppTest {
    static final String FRONT = "PPRT-100001-ABCDE";
    static final String GARDEN = "PPRT-100002-BCDEF";

    private int rows(String did) {
        Cursor c = DataBaseHelper.getInstance(app).queryAllAlarmLog(did);
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void alarmsOfSavedCamerasGoToTheAlarmLogMergingRepeatsWithinFourSeconds() {
        DataBaseHelper db = DataBaseHelper.getInstance(app);
        db.createCamera("Front door", FRONT, "admin", "x", "Hall", "", "");
        db.createCamera("Garden", GARDEN, "admin", "x", "Garden", "", "");
        app.startService(new Intent(app, P2PService.class));
        run(50);
        assertNotNull(service(P2PService.class));

        assertTrue(RTNativeCaller.raiseAlarm(FRONT, 1, null));
        runUntil("first alarm logged", () -> rows(FRONT) == 1);
        // the same camera again within 4 s: its picture joins the row already written
        assertTrue(RTNativeCaller.raiseAlarm(FRONT, 1, "/bin/vs/sd/rec/alarm_1.jpg"));
        runUntil("picture merged", () -> {
            Cursor c = db.queryAllAlarmLog(FRONT);
            c.moveToFirst();
            String path = c.getString(c.getColumnIndex("filepath"));
            c.close();
            return path.equals("alarm_1.jpg");
        });
        assertEquals(1, rows(FRONT));

        assertTrue(RTNativeCaller.raiseAlarm(GARDEN, 1, null));
        runUntil("other camera logged", () -> rows(GARDEN) == 1);
        run(4100);
        assertTrue(RTNativeCaller.raiseAlarm(GARDEN, 1, null));
        runUntil("later alarm logged", () -> rows(GARDEN) == 2);

        Cursor c = db.queryAllAlarmLog(GARDEN);
        c.moveToFirst();
        assertEquals(app.getString(com.oblanor.R.string.alarm_motion), c.getString(c.getColumnIndex("content")));
        assertEquals(0, c.getInt(c.getColumnIndex("isRead")));
        c.close();
        assertEquals(1, rows(FRONT));
    }
}
