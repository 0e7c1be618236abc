/*
 * Lets the user change a timestamp given in seconds under the intent extra "now". The date and
 * time are shown, and split into year, month, day, hour, minute and second fields. The date and
 * time dialogs overwrite those fields and set isChange. When the screen is left by the back button
 * or the back key, setMyResult rebuilds a Calendar from the fields. It returns the new seconds
 * value under "now" only when something was changed.
 */
package com.rt.ui.activity.config;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;

import com.oblanor.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeSelectActivity extends AppCompatActivity {


    ImageButton btnBack;
    RelativeLayout titleLayout;
    TextView tvDate;
    RelativeLayout layoutData;
    TextView tvTime;
    RelativeLayout layoutTime;


    private DatePickerDialog mDatePicker;
    private TimePickerDialog mTimePicker;


    int mYear;
    int mMonth;
    int mDay;
    int mWeekNum;
    int mHour;
    int mMinute;
    int mSecond;

    int now = -1;
    /**
     * Set only by the dialog listeners, and only when the picked value differs from the stored
     * one. It decides whether a result is returned.
     */
    boolean isChange = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_select);
        ButterKnife.bind(this);
        try {
            // A missing extra gives -1, which is shown as one second before the epoch in the
            // device's time zone.
            int now = getIntent().getIntExtra("now", -1);

            tvDate.setText(getDataStr(now, "yyyy-MM-dd"));
            tvTime.setText(getDataStr(now, "HH:mm:ss"));

            Calendar calendar = Calendar.getInstance();
            // Boxing to Long makes the multiply use long arithmetic. In int arithmetic,
            // 1,700,000,000 × 1000 would overflow.
            calendar.setTimeInMillis(new Long(now) * 1000);
            mYear = calendar.get(Calendar.YEAR);
            // zero-based, as used by the date dialog and setMyResult
            mMonth = calendar.get(Calendar.MONTH);
            mDay = calendar.get(Calendar.DAY_OF_MONTH);
            mWeekNum = calendar.get(Calendar.DAY_OF_WEEK);
            mHour = calendar.get(Calendar.HOUR_OF_DAY);
            mMinute = calendar.get(Calendar.MINUTE);
            mSecond = calendar.get(Calendar.SECOND);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private String getDataStr(int dataSecond, String pattern) {
        // Formats in the device's default time zone and locale, the same zone the Calendar in
        // onCreate uses.
        Date date = new Date((new Long(dataSecond)) * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);

    }

    private void showDateDialog() {
        Calendar calendar = Calendar.getInstance();
        // The dialog opens at today's date, not at the stored date. The listener still compares
        // the pick against the stored fields.
        calendar.setTimeInMillis(System.currentTimeMillis());
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH);
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        mDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (mYear != year || mMonth != monthOfYear || mDay != dayOfMonth) {
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    isChange = true;
                    // The displayed month adds one because mMonth is zero-based. For example,
                    // monthOfYear 0 shows as "01".
                    tvDate.setText(String.format("%04d-%02d-%02d", mYear, mMonth + 1, mDay));
                }
            }
        }, nowYear, nowMonth, nowDay);
        mDatePicker.show();
    }

    private void showTimeDialog() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
        int nowMinute = calendar.get(Calendar.MINUTE);

        mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (mHour != hourOfDay || mMinute != minute) {
                    mHour = hourOfDay;
                    mMinute = minute;
                    isChange = true;
                    // The dialog picks only hour and minute, so the seconds from the original time
                    // are kept and shown.
                    tvTime.setText(String.format("%02d:%02d:%02d", mHour, mMinute, mSecond));
                }
            }
        }, nowHour, nowMinute, true);
        mTimePicker.show();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // The result is set before finish, so the caller receives it.
                setMyResult();
                finish();
                break;
            case R.id.layout_auto:
                showDateDialog();
                break;
            case R.id.layout_mess:
                showTimeDialog();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setMyResult();
        // setMyResult runs before super, because the default back handling finishes the activity.
        super.onBackPressed();

    }


    private void setMyResult() {
        // With no change, setResult is never called, so the caller gets the default canceled
        // result with no data.
        if (isChange) {
            // getInstance starts at the current time. Every field except milliseconds is
            // overwritten, and the leftover milliseconds are dropped by the division below.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, mYear);
            calendar.set(Calendar.MONTH, mMonth);
            calendar.set(Calendar.DAY_OF_MONTH, mDay);
            calendar.set(Calendar.HOUR_OF_DAY, mHour);
            calendar.set(Calendar.MINUTE, mMinute);
            calendar.set(Calendar.SECOND, mSecond);
            long timeMillis = calendar.getTimeInMillis();
            // Milliseconds over 1000 give seconds. For example, 1,700,000,000,123 becomes
            // 1,700,000,000, which fits the int cast, and the result is widened and put as a long
            // extra.
            long time = (int) (timeMillis / 1000);
            Intent intent = new Intent();
            intent.putExtra("now", time);
            setResult(Activity.RESULT_OK, intent);
        }
    }
}
