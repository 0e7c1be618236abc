package com.rt.ui.wedget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.FrameLayout;

public class MyDatePickerDialog extends FrameLayout{

	DatePicker datePicker;

	public MyDatePickerDialog(Context context) {
		super(context);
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
