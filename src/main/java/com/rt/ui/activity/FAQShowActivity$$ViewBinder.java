/*
 * Attaches a debouncing click listener to btn_back that calls FAQShowActivity.onClick; it stores
 * no fields, so unbind does nothing.
 */
package com.rt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

public class FAQShowActivity$$ViewBinder<T extends FAQShowActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each of the three layouts FAQShowActivity can set must contain btn_back, or this lookup
    // throws.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  public void unbind(T target) {
  }
}
