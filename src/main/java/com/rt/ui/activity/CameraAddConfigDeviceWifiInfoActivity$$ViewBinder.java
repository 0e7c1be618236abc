/*
 * Looks up each required view of CameraAddConfigDeviceWifiInfoActivity in the given source, casts
 * it into the matching target field, and wires the back and next buttons to the activity's onClick
 * through debouncing listeners. bind must run before the activity reads those fields, and unbind
 * sets the same seven fields back to null so the target no longer holds the views.
 */
package com.rt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

public class CameraAddConfigDeviceWifiInfoActivity$$ViewBinder<T extends com.rt.ui.activity.CameraAddConfigDeviceWifiInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source; the quoted text names the field
    // and method only for that error message.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The debouncing wrapper ignores a second click that arrives before the first has been
    // handled, then forwards the clicked view to target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.titleLayout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.et_ssid, "field 'etSsid'");
    target.etSsid = finder.castView(view, R.id.et_ssid, "field 'etSsid'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan'");
    target.ivScan = finder.castView(view, R.id.iv_scan, "field 'ivScan'");
    view = finder.findRequiredView(source, R.id.btn_progress, "field 'btnProgress'");
    target.btnProgress = finder.castView(view, R.id.btn_progress, "field 'btnProgress'");
  }

  @Override public void unbind(T target) {
    target.btnBack = null;
    target.titleLayout = null;
    target.etSsid = null;
    target.etPwd = null;
    target.btnNext = null;
    target.ivScan = null;
    target.btnProgress = null;
  }
}
