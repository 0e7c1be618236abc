/*
 * Connects TimeSetActivity's layout views to the activity's fields, and sends taps on six of those
 * views to the activity's single onClick(View) handler. bind looks up each view by id under
 * source, casts it to the field's type and stores it. unbind clears the same thirteen fields. bind
 * has to run before the activity reads any of these fields, and the activity calls
 * ButterKnife.bind(this) in onCreate for that reason.
 */
package com.rt.ui.activity.config;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

public class TimeSetActivity$$ViewBinder<T extends TimeSetActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind (final ButterKnife.Finder finder, final T target, Object source) {

        // Reused for every view that also gets a click listener, because the listener has to be
        // attached to the same view that was looked up.
        View view;
        // findRequiredView fails with the given description when the id is not found under source.
        // A layout missing any of these ids therefore stops binding instead of leaving a field
        // null.
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        // The listener passes the tapped view itself, so onClick tells the six sources apart with
        // view.getId(). The debouncing base class drops a repeat tap that arrives before the
        // previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that only need a field, with no listener, are found and cast in one expression, so
        // the shared view variable is left alone.
        target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'"), R.id.titleLayout, "field 'titleLayout'");
        target.tvCamreaTime = finder.castView(finder.findRequiredView(source, R.id.tv_camreaTime, "field 'tvCamreaTime'"), R.id.tv_camreaTime, "field 'tvCamreaTime'");
        view = finder.findRequiredView(source, R.id.layout_cameraTimeSet, "field 'layoutCameraTimeSet' and method 'onClick'");
        target.layoutCameraTimeSet = finder.castView(view, R.id.layout_cameraTimeSet, "field 'layoutCameraTimeSet'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCamreaZone = finder.castView(finder.findRequiredView(source, R.id.tv_camreaZone, "field 'tvCamreaZone'"), R.id.tv_camreaZone, "field 'tvCamreaZone'");
        view = finder.findRequiredView(source, R.id.layout_cameraTimeZoneSet, "field 'layoutCameraTimeZoneSet' and method 'onClick'");
        target.layoutCameraTimeZoneSet = finder.castView(view, R.id.layout_cameraTimeZoneSet, "field 'layoutCameraTimeZoneSet'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_cameraSysTime, "field 'layoutCameraSysTime' and method 'onClick'");
        target.layoutCameraSysTime = finder.castView(view, R.id.layout_cameraSysTime, "field 'layoutCameraSysTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.activityTimeSet = finder.castView(finder.findRequiredView(source, R.id.activity_time_set, "field 'activityTimeSet'"), R.id.activity_time_set, "field 'activityTimeSet'");
        target.tvCamreaTimeType = finder.castView(finder.findRequiredView(source, R.id.tv_camreaTimeType, "field 'tvCamreaTimeType'"), R.id.tv_camreaTimeType, "field 'tvCamreaTimeType'");
        view = finder.findRequiredView(source, R.id.layout_cameraTimeTypeSet, "field 'layoutCameraTimeTypeSet' and method 'onClick'");
        target.layoutCameraTimeTypeSet = finder.castView(view, R.id.layout_cameraTimeTypeSet, "field 'layoutCameraTimeTypeSet'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // No listener here: the checkbox's checked state is only read when OK is tapped.
        target.cbTimeNpt = finder.castView(finder.findRequiredView(source, R.id.cb_timeNpt, "field 'cbTimeNpt'"), R.id.cb_timeNpt, "field 'cbTimeNpt'");
        // Bound as a field only; taps on this row do not reach onClick.
        target.layoutCameraTimeNtpSet = finder.castView(finder.findRequiredView(source, R.id.layout_cameraTimeNtpSet, "field 'layoutCameraTimeNtpSet'"), R.id.layout_cameraTimeNtpSet, "field 'layoutCameraTimeNtpSet'");
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    /**
     * Clears every field that bind set, so the activity no longer points at its views. The click
     * listeners stay attached to the views.
     */
    @Override
    public void unbind (T target) {

        target.btnBack = null;
        target.titleLayout = null;
        target.tvCamreaTime = null;
        target.layoutCameraTimeSet = null;
        target.tvCamreaZone = null;
        target.layoutCameraTimeZoneSet = null;
        target.layoutCameraSysTime = null;
        target.activityTimeSet = null;
        target.tvCamreaTimeType = null;
        target.layoutCameraTimeTypeSet = null;
        target.cbTimeNpt = null;
        target.layoutCameraTimeNtpSet = null;
        target.btnOk = null;

    }
}
