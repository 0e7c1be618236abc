/*
 * Connects MediaShowActivity's fields to its layout's views. bind finds each required id in source
 * and casts it to the field's type, with local_view_pager cast to HackyViewPager. Back, video play
 * and share each get a debounced listener that calls target.onClick. unbind nulls all seven
 * fields.
 */
package com.rt.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rt.ui.wedget.HackyViewPager;
import com.oblanor.R;

public class MediaShowActivity$$ViewBinder<T extends MediaShowActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView throw, with the quoted field or method name in its
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // Attached before view is reassigned, so this listener belongs to btn_back; the play and share
    // blocks follow the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.local_filename_tv, "field 'localFilenameTv'");
    target.localFilenameTv = finder.castView(view, R.id.local_filename_tv, "field 'localFilenameTv'");
    view = finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.titleLayout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.local_view_pager, "field 'localViewPager'");
    target.localViewPager = finder.castView(view, R.id.local_view_pager, "field 'localViewPager'");
    view = finder.findRequiredView(source, R.id.local_numPage_tv, "field 'localNumPageTv'");
    target.localNumPageTv = finder.castView(view, R.id.local_numPage_tv, "field 'localNumPageTv'");
    view = finder.findRequiredView(source, R.id.btn_videoPlay, "field 'btnVideoPlay' and method 'onClick'");
    target.btnVideoPlay = finder.castView(view, R.id.btn_videoPlay, "field 'btnVideoPlay'");
    // Play and share share one onClick with back, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners remain on the views until they are released.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.localFilenameTv = null;
    target.titleLayout = null;
    target.localViewPager = null;
    target.localNumPageTv = null;
    target.btnVideoPlay = null;
    target.btnShare = null;
  }
}
