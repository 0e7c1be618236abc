package com.rt.ui.wedget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

/**
 * ViewPager of the photo viewer. PhotoView's pinch zoom can leave the pager with a pointer index
 * that no longer exists, and ViewPager then throws IllegalArgumentException ("pointerIndex out of
 * range"); that event is dropped here instead of ending the app.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.d("test", "HackyViewPager onInterceptTouchEvent: " + e);
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.d("test", "HackyViewPager onTouchEvent: " + e);
            return false;
        }
    }
}
