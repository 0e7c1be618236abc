/*
 * Connects the views of MainActivity's layout to its fields and click handler. bind looks up each
 * required view by id in source, casts it to the field's type and stores it on target. Three of
 * them, btn_addCamera, btn_addCameraHome and layout_temp, also get a debounced click listener that
 * forwards to target.onClick. unbind clears the same ten fields.
 */
package com.rt.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from source, and the quoted text names the field or
   * method in that error; so every id listed here must exist in the inflated layout before bind is
   * called.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The listener is attached to the local view only after castView, so each lookup, cast and
    // listener step must stay together before view is reassigned.
    view = finder.findRequiredView(source, R.id.btn_addCamera, "field 'btnAddCamera' and method 'onClick'");
    target.btnAddCamera = finder.castView(view, R.id.btn_addCamera, "field 'btnAddCamera'");
    // The debouncing listener collapses rapid repeat taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Both add-camera buttons call the same onClick, so target must tell them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_addCameraHome, "field 'btnAddCamera1' and method 'onClick'");
    target.btnAddCamera1 = finder.castView(view, R.id.btn_addCameraHome, "field 'btnAddCamera1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolLayout, "field 'toolLayout'");
    target.toolLayout = finder.castView(view, R.id.toolLayout, "field 'toolLayout'");
    view = finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycleView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
    target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.sdlContentLayout, "field 'sdlContentLayout'");
    target.sdlContentLayout = finder.castView(view, R.id.sdlContentLayout, "field 'sdlContentLayout'");
    view = finder.findRequiredView(source, R.id.layout_addCamera, "field 'layoutAddCamera'");
    target.layoutAddCamera = finder.castView(view, R.id.layout_addCamera, "field 'layoutAddCamera'");
    view = finder.findRequiredView(source, R.id.layout_temp, "field 'layoutTemp' and method 'onClick'");
    target.layoutTemp = finder.castView(view, R.id.layout_temp, "field 'layoutTemp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.btnAddCamera = null;
    target.btnAddCamera1 = null;
    target.toolLayout = null;
    target.recycleView = null;
    target.activityMain = null;
    target.toolbar = null;
    target.sdlContentLayout = null;
    target.layoutAddCamera = null;
    target.layoutTemp = null;
  }
}
