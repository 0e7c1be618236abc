/*
 * Wires the camera configuration menu's views into a CameraConfigMenuActivity and clears them
 * again. bind looks up each view by resource id through the ButterKnife finder and casts it into
 * the matching activity field. For the back button and the five settings rows it also attaches a
 * DebouncingOnClickListener that forwards the tapped view to the activity's single onClick(View).
 * unbind nulls the same nine fields, so it pairs with an earlier bind on the same target.
 */
package com.rt.ui.activity.config;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

public class CameraConfigMenuActivity$$ViewBinder<T extends com.rt.ui.activity.config.CameraConfigMenuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local reference is reused for every lookup, so each listener set right after a lookup
    // attaches to that lookup's view and no other.
    View view;
    // findRequiredView is the required variant, so an id missing from the inflated layout fails
    // the whole bind; the description string names the field and method for that failure message.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // Debouncing ignores further clicks until the current one has been handled, so a quick double
    // tap opens one settings screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title bar is bound as a field only and gets no click listener.
    view = finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.titleLayout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.layout_cameraTimeSet, "field 'layoutCameraTimeSet' and method 'onClick'");
    target.layoutCameraTimeSet = finder.castView(view, R.id.layout_cameraTimeSet, "field 'layoutCameraTimeSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_cameraPowSet, "field 'layoutCameraPowSet' and method 'onClick'");
    target.layoutCameraPowSet = finder.castView(view, R.id.layout_cameraPowSet, "field 'layoutCameraPowSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_cameraFtpSet, "field 'layoutCameraFtpSet' and method 'onClick'");
    target.layoutCameraFtpSet = finder.castView(view, R.id.layout_cameraFtpSet, "field 'layoutCameraFtpSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_cameraUserSet, "field 'layoutCameraUserSet' and method 'onClick'");
    target.layoutCameraUserSet = finder.castView(view, R.id.layout_cameraUserSet, "field 'layoutCameraUserSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_cameraMailSet, "field 'layoutCameraMailSet' and method 'onClick'");
    target.layoutCameraMailSet = finder.castView(view, R.id.layout_cameraMailSet, "field 'layoutCameraMailSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The version row and its text are bound without listeners, so tapping the version row does
    // nothing; the activity fills tvVersion later from the presenter callback.
    view = finder.findRequiredView(source, R.id.layout_cameraVersion, "field 'layoutCameraVersion'");
    target.layoutCameraVersion = finder.castView(view, R.id.layout_cameraVersion, "field 'layoutCameraVersion'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
  }

  @Override
  public void unbind(T target) {
    target.btnBack = null;
    target.titleLayout = null;
    target.layoutCameraTimeSet = null;
    target.layoutCameraPowSet = null;
    target.layoutCameraFtpSet = null;
    target.layoutCameraUserSet = null;
    target.layoutCameraMailSet = null;
    target.layoutCameraVersion = null;
    target.tvVersion = null;
  }
}
