/*
 * Connects the network-setup screen's view fields to the views in its layout and routes three of
 * them to the screen's click handler. bind looks up each required view by id in source, casts it
 * to the field's type and stores it on target. The back, scan and next views also get a listener
 * that passes the clicked view to target.onClick, which tells them apart by id. unbind only nulls
 * the fields, leaving the listeners attached to their views.
 */
package com.rt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

public class CameraNetWorkConfigActivity$$ViewBinder<T extends com.rt.ui.activity.CameraNetWorkConfigActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description in its message when the id is absent, so a
    // layout missing any of these views stops binding at that view.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The debouncing base drops a tap that arrives before the previous one has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityWireLessConfig = finder.castView(finder.findRequiredView(source, R.id.activity_wire_less_config, "field 'activityWireLessConfig'"), R.id.activity_wire_less_config, "field 'activityWireLessConfig'");
    target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'"), R.id.titleLayout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.scanLayout, "field 'scanLayout' and method 'onClick'");
    target.scanLayout = finder.castView(view, R.id.scanLayout, "field 'scanLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSsid = finder.castView(finder.findRequiredView(source, R.id.et_ssid, "field 'etSsid'"), R.id.et_ssid, "field 'etSsid'");
    target.tvKnowMore = finder.castView(finder.findRequiredView(source, R.id.tv_knowMore, "field 'tvKnowMore'"), R.id.tv_knowMore, "field 'tvKnowMore'");
    target.etPwd = finder.castView(finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'"), R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.btnBack = null;
    target.activityWireLessConfig = null;
    target.titleLayout = null;
    target.scanLayout = null;
    target.etSsid = null;
    target.tvKnowMore = null;
    target.etPwd = null;
    target.btnNext = null;
  }
}
