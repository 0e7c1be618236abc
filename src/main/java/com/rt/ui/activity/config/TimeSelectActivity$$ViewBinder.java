/*
 * Binds the time selection screen's views to the activity's fields. The back button and the two
 * row layouts, layout_auto and layout_mess, all send their clicks to the activity's single
 * onClick. unbind nulls the fields again.
 */
package com.rt.ui.activity.config;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

public class TimeSelectActivity$$ViewBinder<T extends TimeSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'"), R.id.titleLayout, "field 'titleLayout'");
    target.tvDate = finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
    // The layout_auto id fills the layoutData field, and the activity's onClick opens the date
    // dialog for it.
    view = finder.findRequiredView(source, R.id.layout_auto, "field 'layoutData' and method 'onClick'");
    target.layoutData = finder.castView(view, R.id.layout_auto, "field 'layoutData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    // The layout_mess id fills the layoutTime field, and the activity's onClick opens the time
    // dialog for it.
    view = finder.findRequiredView(source, R.id.layout_mess, "field 'layoutTime' and method 'onClick'");
    target.layoutTime = finder.castView(view, R.id.layout_mess, "field 'layoutTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.btnBack = null;
    target.titleLayout = null;
    target.tvDate = null;
    target.layoutData = null;
    target.tvTime = null;
    target.layoutTime = null;
  }
}
