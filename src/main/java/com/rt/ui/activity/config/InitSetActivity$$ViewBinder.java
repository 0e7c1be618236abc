/*
 * Wires InitSetActivity's views and click handling when the activity is bound, and releases them
 * on unbind. bind looks up each required view by id, casts it to the field's declared type and
 * assigns it straight into the target's package-visible fields. The back button and the three
 * option rows each get a DebouncingOnClickListener that forwards the clicked view to
 * target.onClick, so one handler tells them apart by id. unbind clears the same six fields.
 */
package com.rt.ui.activity.config;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

public class InitSetActivity$$ViewBinder<T extends InitSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A single local view is reused for every clickable id, because that id's listener must go on
   * the view just found. findRequiredView fails with the quoted description if the layout lacks an
   * id, so a layout change that drops one breaks binding at once.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // titleLayout and activityInitSet are only assigned and get no listener, so clicks on them are
    // not forwarded.
    target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'"), R.id.titleLayout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.layout_cameraReboot, "field 'layoutCameraReboot' and method 'onClick'");
    target.layoutCameraReboot = finder.castView(view, R.id.layout_cameraReboot, "field 'layoutCameraReboot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_cameraFormatSDCard, "field 'layoutCameraFormatSDCard' and method 'onClick'");
    target.layoutCameraFormatSDCard = finder.castView(view, R.id.layout_cameraFormatSDCard, "field 'layoutCameraFormatSDCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_cameraReset, "field 'layoutCameraReset' and method 'onClick'");
    target.layoutCameraReset = finder.castView(view, R.id.layout_cameraReset, "field 'layoutCameraReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityInitSet = finder.castView(finder.findRequiredView(source, R.id.activity_init_set, "field 'activityInitSet'"), R.id.activity_init_set, "field 'activityInitSet'");
  }

  /**
   * Nulling every bound field stops the activity from keeping references to its views after
   * unbinding. The set must match what bind assigns.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.titleLayout = null;
    target.layoutCameraReboot = null;
    target.layoutCameraFormatSDCard = null;
    target.layoutCameraReset = null;
    target.activityInitSet = null;
  }
}
