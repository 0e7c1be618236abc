/*
 * Connects CameraAddActivity's fields to the views of its layout and sends clicks on the back
 * button, the five preset buttons and the confirm button to its onClick. bind fills all twelve
 * fields from source through the finder, and unbind sets the same twelve back to null, so the
 * fields hold views only between the two calls.
 */
package com.rt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

public class CameraAddActivity$$ViewBinder<T extends CameraAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which throws when the id is absent from source, so
   * every one of these ids must exist in the activity's layout; castView then converts the view to
   * the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error message raised when the view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // DebouncingOnClickListener drops rapid repeat taps before doClick runs; all seven listeners
    // in this method forward to the same target.onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // Views that take no click handler are looked up and cast in a single expression, since no
    // listener needs the intermediate view.
    target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'"), R.id.titleLayout, "field 'titleLayout'");
    target.etCameraWhere = finder.castView(finder.findRequiredView(source, R.id.et_cameraWhere, "field 'etCameraWhere'"), R.id.et_cameraWhere, "field 'etCameraWhere'");
    view = finder.findRequiredView(source, R.id.btn_add1, "field 'btnAdd1' and method 'onClick'");
    target.btnAdd1 = finder.castView(view, R.id.btn_add1, "field 'btnAdd1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add2, "field 'btnAdd2' and method 'onClick'");
    target.btnAdd2 = finder.castView(view, R.id.btn_add2, "field 'btnAdd2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add3, "field 'btnAdd3' and method 'onClick'");
    target.btnAdd3 = finder.castView(view, R.id.btn_add3, "field 'btnAdd3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add4, "field 'btnAdd4' and method 'onClick'");
    target.btnAdd4 = finder.castView(view, R.id.btn_add4, "field 'btnAdd4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add5, "field 'btnAdd5' and method 'onClick'");
    target.btnAdd5 = finder.castView(view, R.id.btn_add5, "field 'btnAdd5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    target.activityAddCamera = finder.castView(finder.findRequiredView(source, R.id.activity_add_camera, "field 'activityAddCamera'"), R.id.activity_add_camera, "field 'activityAddCamera'");
    target.etCameraPwd = finder.castView(finder.findRequiredView(source, R.id.et_cameraPwd, "field 'etCameraPwd'"), R.id.et_cameraPwd, "field 'etCameraPwd'");
    target.tvCamerdDeviceId = finder.castView(finder.findRequiredView(source, R.id.tv_camerdDeviceId, "field 'tvCamerdDeviceId'"), R.id.tv_camerdDeviceId, "field 'tvCamerdDeviceId'");
  }

  /**
   * Clears every field that bind set, so the activity no longer holds these views; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.titleLayout = null;
    target.etCameraWhere = null;
    target.btnAdd1 = null;
    target.btnAdd2 = null;
    target.btnAdd3 = null;
    target.btnAdd4 = null;
    target.btnAdd5 = null;
    target.btnOk = null;
    target.activityAddCamera = null;
    target.etCameraPwd = null;
    target.tvCamerdDeviceId = null;
  }
}
