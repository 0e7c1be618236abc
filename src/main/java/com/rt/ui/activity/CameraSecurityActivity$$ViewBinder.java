/*
 * Binds the camera security screen's six views to the activity's fields. Clicks on the back button
 * and on the two settings rows (layout_cameraVmdSet and layout_cameraIoAlarmSet) go to the
 * activity's onClick(View), which picks its action by view id. Every view is looked up in the
 * required form, so a layout missing any id fails when binding. unbind nulls all six fields.
 */
package com.rt.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

public class CameraSecurityActivity$$ViewBinder<T extends CameraSecurityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view gets both a field and a click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The listener drops quick repeat taps and passes the clicked view on so that onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.titleLayout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.tv_vmdState, "field 'tvVmdState'");
    target.tvVmdState = finder.castView(view, R.id.tv_vmdState, "field 'tvVmdState'");
    // The first settings row gets its own debounced listener.
    view = finder.findRequiredView(source, R.id.layout_cameraVmdSet, "field 'layoutCameraVmdSet' and method 'onClick'");
    target.layoutCameraVmdSet = finder.castView(view, R.id.layout_cameraVmdSet, "field 'layoutCameraVmdSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The second settings row forwards to the same onClick as the first; the two differ only by
    // view id.
    view = finder.findRequiredView(source, R.id.layout_cameraIoAlarmSet, "field 'layoutCameraIoAlarmSet' and method 'onClick'");
    target.layoutCameraIoAlarmSet = finder.castView(view, R.id.layout_cameraIoAlarmSet, "field 'layoutCameraIoAlarmSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is bound as a field only, with no click handler.
    view = finder.findRequiredView(source, R.id.activity_camera_security, "field 'activityCameraSecurity'");
    target.activityCameraSecurity = finder.castView(view, R.id.activity_camera_security, "field 'activityCameraSecurity'");
  }

  /**
   * This clears the same six fields that bind set.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.titleLayout = null;
    target.tvVmdState = null;
    target.layoutCameraVmdSet = null;
    target.layoutCameraIoAlarmSet = null;
    target.activityCameraSecurity = null;
  }
}
