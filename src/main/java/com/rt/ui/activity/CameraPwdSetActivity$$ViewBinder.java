/*
 * Connects the camera-password screen's fields to the views in its layout and sends taps on the
 * back and OK views to the screen's onClick. bind fetches each required view by id from source,
 * casts it to the field's type and assigns it, failing with the quoted description if an id is
 * missing. unbind nulls the six fields but leaves the two click listeners on their views.
 */
package com.rt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

public class CameraPwdSetActivity$$ViewBinder<T extends com.rt.ui.activity.CameraPwdSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // Both listeners pass the tapped view on, so the screen's onClick must switch on its id; the
    // debouncing base drops a repeat tap made before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'"), R.id.titleLayout, "field 'titleLayout'");
    target.tvCamerdDeviceId = finder.castView(finder.findRequiredView(source, R.id.tv_camerdDeviceId, "field 'tvCamerdDeviceId'"), R.id.tv_camerdDeviceId, "field 'tvCamerdDeviceId'");
    target.etCameraPwd = finder.castView(finder.findRequiredView(source, R.id.et_cameraPwd, "field 'etCameraPwd'"), R.id.et_cameraPwd, "field 'etCameraPwd'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityCameraPwdSet = finder.castView(finder.findRequiredView(source, R.id.activity_camera_pwd_set, "field 'activityCameraPwdSet'"), R.id.activity_camera_pwd_set, "field 'activityCameraPwdSet'");
  }

  @Override public void unbind(T target) {
    target.btnBack = null;
    target.titleLayout = null;
    target.tvCamerdDeviceId = null;
    target.etCameraPwd = null;
    target.btnOk = null;
    target.activityCameraPwdSet = null;
  }
}
