/*
 * Connects CameraInfoActivity's fields to the views in its inflated layout and routes the back
 * button's clicks to the activity's onClick. bind looks up each ID through the Finder, casts the
 * view to the field's type and assigns it. The string passed with each lookup names the field, or
 * the field and method, that needs that view, for use in the error raised when the view is
 * missing. unbind clears the same fields.
 */
package com.rt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

public class CameraInfoActivity$$ViewBinder<T extends CameraInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This one lookup feeds both the btnBack field and the click listener, so the view is held in
    // a local variable.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only bound and get no listener; the activity writes only tvCameraId and
    // tvVersion.
    target.tvCameraPlace = finder.castView(finder.findRequiredView(source, R.id.tv_cameraPlace, "field 'tvCameraPlace'"), R.id.tv_cameraPlace, "field 'tvCameraPlace'");
    target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'"), R.id.titleLayout, "field 'titleLayout'");
    target.tvCameraHolder = finder.castView(finder.findRequiredView(source, R.id.tv_cameraHolder, "field 'tvCameraHolder'"), R.id.tv_cameraHolder, "field 'tvCameraHolder'");
    target.tvCameraId = finder.castView(finder.findRequiredView(source, R.id.tv_cameraId, "field 'tvCameraId'"), R.id.tv_cameraId, "field 'tvCameraId'");
    target.tvCameraMaker = finder.castView(finder.findRequiredView(source, R.id.tv_cameraMaker, "field 'tvCameraMaker'"), R.id.tv_cameraMaker, "field 'tvCameraMaker'");
    target.tvCameraType = finder.castView(finder.findRequiredView(source, R.id.tv_cameraType, "field 'tvCameraType'"), R.id.tv_cameraType, "field 'tvCameraType'");
    target.layoutCameraAlter = finder.castView(finder.findRequiredView(source, R.id.layout_cameraAlter, "field 'layoutCameraAlter'"), R.id.layout_cameraAlter, "field 'layoutCameraAlter'");
    target.tvVersion = finder.castView(finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'");
  }

  /**
   * Setting every bound field to null means the activity no longer holds references to the
   * layout's views.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvCameraPlace = null;
    target.titleLayout = null;
    target.tvCameraHolder = null;
    target.tvCameraId = null;
    target.tvCameraMaker = null;
    target.tvCameraType = null;
    target.layoutCameraAlter = null;
    target.tvVersion = null;
  }
}
