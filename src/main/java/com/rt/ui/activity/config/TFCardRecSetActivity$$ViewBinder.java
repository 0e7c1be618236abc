/*
 * Binds the TF card recording screen's views to the activity's fields and sends its back and OK
 * clicks to the activity. The activity is fed in through a finder and a source object. Each field
 * is filled by looking up a required view by id and casting it to the field's type. unbind clears
 * the same fields again.
 */
package com.rt.ui.activity.config;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

public class TFCardRecSetActivity$$ViewBinder<T extends TFCardRecSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Assigns every field in turn. A view id missing from the source makes findRequiredView fail,
   * and the description string names the field or method that needed it. Views that share a local
   * `view` are looked up once and used both for the field and for the listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // Clicks are debounced, so a quick repeat tap is filtered out before it reaches
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCameraPlace = finder.castView(finder.findRequiredView(source, R.id.tv_cameraPlace, "field 'tvCameraPlace'"), R.id.tv_cameraPlace, "field 'tvCameraPlace'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // The OK button goes through the same onClick as the back button, and that method tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'"), R.id.titleLayout, "field 'titleLayout'");
    target.btnSwitchByHand = finder.castView(finder.findRequiredView(source, R.id.btn_switch_ByHand, "field 'btnSwitchByHand'"), R.id.btn_switch_ByHand, "field 'btnSwitchByHand'");
    target.btnSwitchByTime = finder.castView(finder.findRequiredView(source, R.id.btn_switch_ByTime, "field 'btnSwitchByTime'"), R.id.btn_switch_ByTime, "field 'btnSwitchByTime'");
    target.btnSwitchByScale = finder.castView(finder.findRequiredView(source, R.id.btn_switch_ByScale, "field 'btnSwitchByScale'"), R.id.btn_switch_ByScale, "field 'btnSwitchByScale'");
    target.tvTf = finder.castView(finder.findRequiredView(source, R.id.tv_tf, "field 'tvTf'"), R.id.tv_tf, "field 'tvTf'");
    target.btnMovRecState = finder.castView(finder.findRequiredView(source, R.id.btn_movRecState, "field 'btnMovRecState'"), R.id.btn_movRecState, "field 'btnMovRecState'");
    target.btnTimeRecState = finder.castView(finder.findRequiredView(source, R.id.btn_timeRecState, "field 'btnTimeRecState'"), R.id.btn_timeRecState, "field 'btnTimeRecState'");
    target.rgRecState = finder.castView(finder.findRequiredView(source, R.id.rg_recState, "field 'rgRecState'"), R.id.rg_recState, "field 'rgRecState'");
    target.btnFormatSDCard = finder.castView(finder.findRequiredView(source, R.id.btn_formatSDCard, "field 'btnFormatSDCard'"), R.id.btn_formatSDCard, "field 'btnFormatSDCard'");
  }

  /**
   * Only the twelve bound fields are set to null here. The click listeners set in bind stay
   * attached to their views.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvCameraPlace = null;
    target.btnOk = null;
    target.titleLayout = null;
    target.btnSwitchByHand = null;
    target.btnSwitchByTime = null;
    target.btnSwitchByScale = null;
    target.tvTf = null;
    target.btnMovRecState = null;
    target.btnTimeRecState = null;
    target.rgRecState = null;
    target.btnFormatSDCard = null;
  }
}
