/*
 * Binds the Wi-Fi QR screen's four view fields to their views by id and routes taps on the back
 * button to the screen's argument-free onClick. bind fails with the quoted description if any id
 * is missing from source. unbind clears the four fields and leaves the back listener in place.
 */
package com.rt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

public class CameraQrCodecConfig$$ViewBinder<T extends com.rt.ui.activity.CameraQrCodecConfig> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped because target.onClick takes no argument.
        target.onClick();
      }
    });
    target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'"), R.id.titleLayout, "field 'titleLayout'");
    target.ivScan = finder.castView(finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan'"), R.id.iv_scan, "field 'ivScan'");
    target.tvWifiInfo = finder.castView(finder.findRequiredView(source, R.id.tv_WifiInfo, "field 'tvWifiInfo'"), R.id.tv_WifiInfo, "field 'tvWifiInfo'");
  }

  @Override public void unbind(T target) {
    target.btnBack = null;
    target.titleLayout = null;
    target.ivScan = null;
    target.tvWifiInfo = null;
  }
}
