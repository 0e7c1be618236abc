/*
 * Connects the LAN network-settings screen's views to the activity's fields and sends clicks on
 * the back button, the Wi-Fi name row and the OK button to its single onClick method. bind must
 * run before the activity touches any of these fields, and unbind clears them again so the
 * activity stops holding on to the view tree.
 */
package com.rt.ui.activity.config;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

public class NetWork_LanSetActivity$$ViewBinder<T extends com.rt.ui.activity.config.NetWork_LanSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the given description if the id is missing from the
   * inflated layout, so a renamed id breaks binding here rather than turning up later as a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // DebouncingOnClickListener lets a quick double tap through only once, so a fast second tap
    // does not reach onClick again.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.titleLayout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.tv_ssid, "field 'tvSsid'");
    target.tvSsid = finder.castView(view, R.id.tv_ssid, "field 'tvSsid'");
    view = finder.findRequiredView(source, R.id.layout_wifiName, "field 'layoutWifiName' and method 'onClick'");
    target.layoutWifiName = finder.castView(view, R.id.layout_wifiName, "field 'layoutWifiName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.titleLayout = null;
    target.tvSsid = null;
    target.layoutWifiName = null;
    target.etPwd = null;
    target.btnOk = null;
  }
}
