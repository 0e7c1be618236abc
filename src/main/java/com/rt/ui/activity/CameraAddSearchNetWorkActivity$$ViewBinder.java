/*
 * Binds the automatic camera search screen's views into the activity's fields and sends
 * back-button taps to the activity's onClick. bind looks up each id in the source and casts it to
 * the field's type. It must run before the activity reads any of these fields. unbind sets every
 * bound field back to null, so the target stops holding the views.
 */
package com.rt.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

public class CameraAddSearchNetWorkActivity$$ViewBinder<T extends CameraAddSearchNetWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, so every id bound
    // here must exist in the screen's layout.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The debouncing listener collapses rapid repeated taps, so a quick double tap on back reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The remaining views have no listeners; each one is found and cast in a single call, using
    // the same description text for error messages.
    target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'"), R.id.titleLayout, "field 'titleLayout'");
    target.tvTickCount = finder.castView(finder.findRequiredView(source, R.id.tv_tickCount, "field 'tvTickCount'"), R.id.tv_tickCount, "field 'tvTickCount'");
    target.proLayout = finder.castView(finder.findRequiredView(source, R.id.proLayout, "field 'proLayout'"), R.id.proLayout, "field 'proLayout'");
    target.tvSearchResult = finder.castView(finder.findRequiredView(source, R.id.tv_searchResult, "field 'tvSearchResult'"), R.id.tv_searchResult, "field 'tvSearchResult'");
    target.recycleView = finder.castView(finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'"), R.id.recycleView, "field 'recycleView'");
  }

  /**
   * Clears exactly the fields that bind set, including btnBack, whose click listener stays on the
   * view itself.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.titleLayout = null;
    target.tvTickCount = null;
    target.proLayout = null;
    target.tvSearchResult = null;
    target.recycleView = null;
  }
}
