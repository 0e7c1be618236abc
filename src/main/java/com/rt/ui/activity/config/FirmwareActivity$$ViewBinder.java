/*
 * Binds the firmware screen's back button, title bar, version text and location row into a
 * FirmwareActivity, and nulls those four fields on unbind. Only the back button gets a debounced
 * listener, and it calls the activity's parameterless onClick.
 */
package com.rt.ui.activity.config;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

public class FirmwareActivity$$ViewBinder<T extends com.rt.ui.activity.config.FirmwareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.titleLayout, "field 'titleLayout'");
    // Both views are looked up as required, so the inflated layout must contain both ids even
    // though neither receives a listener.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.layout_cameraWhereSet, "field 'layoutCameraWhereSet'");
    target.layoutCameraWhereSet = finder.castView(view, R.id.layout_cameraWhereSet, "field 'layoutCameraWhereSet'");
  }

  @Override
  public void unbind(T target) {
    target.btnBack = null;
    target.titleLayout = null;
    target.tvVersion = null;
    target.layoutCameraWhereSet = null;
  }
}
