/*
 * A FrameLayout that holds a DatePicker in the platform Widget_DatePicker style. Only the
 * constructor that takes just a context creates and adds that picker. The three attribute
 * constructors call the FrameLayout constructors and add no picker, which leaves datePicker null.
 */
package com.rt.ui.wedget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.FrameLayout;

public class MyDatePickerDialog extends FrameLayout{

	DatePicker datePicker;

	public MyDatePickerDialog(Context context) {
		super(context);
		// the spinner-mode picker: only that one has a calendar view (getCalendarView)
		datePicker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
		addView(datePicker);
		datePicker.getCalendarView();
	}

	public MyDatePickerDialog(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public MyDatePickerDialog(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public MyDatePickerDialog(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
}
