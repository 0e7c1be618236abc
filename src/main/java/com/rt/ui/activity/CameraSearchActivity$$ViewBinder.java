/*
 * Binds nine views of the camera search screen to the activity's fields. Clicks on the back
 * button, the help text and the QR-code button all go to the activity's one onClick(View), which
 * tells them apart by view id. Every lookup uses the required form, so if the layout lacks any of
 * these ids, binding fails right away. unbind nulls the same nine fields.
 */
package com.rt.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

public class CameraSearchActivity$$ViewBinder<T extends CameraSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view gets both a field and a click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The clicked view p0 is passed on so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.titleLayout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.proLayout, "field 'proLayout'");
    target.proLayout = finder.castView(view, R.id.proLayout, "field 'proLayout'");
    view = finder.findRequiredView(source, R.id.tv_searchResult, "field 'tvSearchResult'");
    target.tvSearchResult = finder.castView(view, R.id.tv_searchResult, "field 'tvSearchResult'");
    view = finder.findRequiredView(source, R.id.activity_search_camera, "field 'activitySearchCamera'");
    target.activitySearchCamera = finder.castView(view, R.id.activity_search_camera, "field 'activitySearchCamera'");
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    // castView casts to the field's declared type, here a RecyclerView.
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.tv_searchHelp, "field 'tvSearchHelp' and method 'onClick'");
    target.tvSearchHelp = finder.castView(view, R.id.tv_searchHelp, "field 'tvSearchHelp'");
    // The help text shares the same onClick(View) entry point as the buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tickCount, "field 'tvTickCount'");
    target.tvTickCount = finder.castView(view, R.id.tv_tickCount, "field 'tvTickCount'");
    view = finder.findRequiredView(source, R.id.btn_qrCode, "field 'btnQrCode' and method 'onClick'");
    // castView casts to the field's declared type, so this QR button is bound as an ImageView, not
    // an ImageButton.
    target.btnQrCode = finder.castView(view, R.id.btn_qrCode, "field 'btnQrCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * This clears the same nine fields that bind set.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.titleLayout = null;
    target.proLayout = null;
    target.tvSearchResult = null;
    target.activitySearchCamera = null;
    target.recycleView = null;
    target.tvSearchHelp = null;
    target.tvTickCount = null;
    target.btnQrCode = null;
  }
}
