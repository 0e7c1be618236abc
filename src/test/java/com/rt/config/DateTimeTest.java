/*
 * Tests the time settings screen: zone, 12/24-hour format and NTP saved to the camera, a date sent
 * through the time-select screen, a sync to the phone's time, and a refused save when the camera
 * sent no settings. openLoaded waits until the format field shows text, taken as the sign that the
 * camera's reply has arrived. Child screens hand their results back through ConfigHost.giveBack,
 * as Android would.
 */
package com.rt.config;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;

import com.oblanor.R;
import com.rt.ui.activity.config.TimeSelectActivity;
import com.rt.ui.activity.config.TimeSetActivity;
import com.rt.ui.activity.config.TimeZoneListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DateTimeTest extends ConfigHost {

    private TimeSetActivity openLoaded() {
        TimeSetActivity time = launch(TimeSetActivity.class, open(TimeSetActivity.class));
        runUntil("time loaded", () -> text(time, R.id.tv_camreaTimeType).length() > 0);
        return time;
    }

    private boolean ntp(TimeSetActivity time) {
        return ((CheckBox) time.findViewById(R.id.cb_timeNpt)).isChecked();
    }

    @Test
    public void zoneNtpAndFormatChosenAreSavedOnTheCamera() {
        TimeSetActivity time = openLoaded();
        assertEquals("24", text(time, R.id.tv_camreaTimeType));
        assertTrue(ntp(time));
        click(time.findViewById(R.id.layout_cameraTimeZoneSet));
        TimeZoneListActivity zones = (TimeZoneListActivity) follow(time);
        // Row 13 of the zone list is the one this test expects to carry GMT+01:00. giveBack then
        // passes the choice to the time screen.
        pick(zones, R.id.recycleView, 13);
        giveBack(time, zones);
        assertTrue(text(time, R.id.tv_camreaZone).contains("GMT+01:00"));
        click(time.findViewById(R.id.layout_cameraTimeTypeSet));
        // List 0 means the picker dialog opened by the format row. Its row 1 switches the shown
        // format from 24 to 12.
        pick(time, 0, 1);
        assertEquals("12", text(time, R.id.tv_camreaTimeType));
        ((CheckBox) time.findViewById(R.id.cb_timeNpt)).setChecked(false);
        click(time.findViewById(R.id.btn_ok));
        toast(R.string.set_succ);
        run(100);

        TimeSetActivity again = openLoaded();
        assertEquals("GMT+01:00", text(again, R.id.tv_camreaZone));
        assertEquals("12", text(again, R.id.tv_camreaTimeType));
        assertFalse(ntp(again));
    }

    @Test
    public void aTimeChosenForTheCameraIsSentAndPhoneTimeSetsItBack() {
        TimeSetActivity time = openLoaded();
        click(time.findViewById(R.id.layout_cameraTimeSet));
        TimeSelectActivity select = (TimeSelectActivity) follow(time);
        click(select.findViewById(R.id.layout_auto));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero, so month 4 appears in tv_date as the fifth
        // month.
        date.updateDate(2020, 4, 17);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2020-05-17", text(select, R.id.tv_date));
        click(select.findViewById(R.id.btn_back));
        giveBack(time, select);
        run(100);

        TimeSetActivity again = openLoaded();
        // Only the prefix through the tens digit of the day is compared, so any day from 10 to 19
        // of that month passes. The first argument is the failure message and shows the actual
        // text.
        assertTrue(text(again, R.id.tv_camreaTime), text(again, R.id.tv_camreaTime).startsWith("2020-05-1"));
        click(again.findViewById(R.id.layout_cameraSysTime));
        toast(R.string.syschTime_succ);
        run(100);
        // The sync is checked by comparing only the date part with today's local date, in the same
        // yyyy-MM-dd form.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(text(openLoaded(), R.id.tv_camreaTime).startsWith(today));
    }

    @Test
    public void okWithoutTheCamerasTimeSettingsSendsNothingAndSaysSo() {
        silentCamera();
        TimeSetActivity time = launch(TimeSetActivity.class, open(TimeSetActivity.class));
        waitOut();
        // With no settings from the camera after the timeout, OK sends nothing, shows set_faile
        // and leaves the screen open.
        click(time.findViewById(R.id.btn_ok));
        toast(R.string.set_faile);
        assertFalse(time.isFinishing());
    }
}
