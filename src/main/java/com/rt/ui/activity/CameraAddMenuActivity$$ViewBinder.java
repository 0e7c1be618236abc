/*
 * Binds CameraAddMenuActivity's back button, title layout and three option layouts from the source
 * into its fields, and routes clicks on the back button and the three options to onClick(View)
 * through debouncing listeners. bind must finish before the activity reads those fields, and
 * unbind sets all five back to null.
 */
package com.rt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

public class CameraAddMenuActivity$$ViewBinder<T extends com.rt.ui.activity.CameraAddMenuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if an id is missing from the source; the quoted text only labels
    // that error.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.titleLayout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.layout_cameraConfigDeviceWifiInfo, "field 'layoutCameraConfigDeviceWifiInfo' and method 'onClick'");
    target.layoutCameraConfigDeviceWifiInfo = finder.castView(view, R.id.layout_cameraConfigDeviceWifiInfo, "field 'layoutCameraConfigDeviceWifiInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_cameraSearch, "field 'layoutCameraSearch' and method 'onClick'");
    target.layoutCameraSearch = finder.castView(view, R.id.layout_cameraSearch, "field 'layoutCameraSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_cameraAddByHand, "field 'layoutCameraAddByHand', method 'onClick', and method 'onClick'");
    target.layoutCameraAddByHand = finder.castView(view, R.id.layout_cameraAddByHand, "field 'layoutCameraAddByHand'");
    // The hand-entry layout carries two click bindings, so each debounced click first calls
    // onClick(View), which opens CameraAddByHandActivity, and then the no-argument onClick, whose
    // body is empty.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.btnBack = null;
    target.titleLayout = null;
    target.layoutCameraConfigDeviceWifiInfo = null;
    target.layoutCameraSearch = null;
    target.layoutCameraAddByHand = null;
  }
}
