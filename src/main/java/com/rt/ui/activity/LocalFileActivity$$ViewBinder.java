/*
 * Connects LocalFileActivity's view fields to the views of its inflated layout and sends clicks
 * from four of those views to the activity's onClick. ButterKnife.bind(this) in the activity runs
 * bind, which fills all nine fields, and unbind nulls them again so the activity no longer holds
 * the views.
 */
package com.rt.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

/**
 * Generic over T, so the same binder serves LocalFileActivity and any subclass of it.
 */
public class LocalFileActivity$$ViewBinder<T extends LocalFileActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every view here is required. findRequiredView throws if the id is absent from source, and
     * castView throws if the view is not the field's type; the quoted text names the field or
     * method in that error message. The four clickable views share one pattern: look the view up,
     * assign the field, then attach a listener.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        // DebouncingOnClickListener drops a second click that arrives before the first is handled,
        // so one tap can't run onClick twice. The view is passed on so that onClick can switch on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_select, "field 'layoutSelect' and method 'onClick'");
        target.layoutSelect = finder.castView(view, R.id.layout_select, "field 'layoutSelect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_delete, "field 'layoutDelete' and method 'onClick'");
        target.layoutDelete = finder.castView(view, R.id.layout_delete, "field 'layoutDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These four views get fields only, with no click handling.
        target.layoutControl = finder.castView(finder.findRequiredView(source, R.id.layout_control, "field 'layoutControl'"), R.id.layout_control, "field 'layoutControl'");
        target.recycleView = finder.castView(finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'"), R.id.recycleView, "field 'recycleView'");
        target.btnSelect = finder.castView(finder.findRequiredView(source, R.id.btn_select, "field 'btnSelect'"), R.id.btn_select, "field 'btnSelect'");
        target.tvSelect = finder.castView(finder.findRequiredView(source, R.id.tv_select, "field 'tvSelect'"), R.id.tv_select, "field 'tvSelect'");
        view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
        target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvPath = finder.castView(finder.findRequiredView(source, R.id.tv_path, "field 'tvPath'"), R.id.tv_path, "field 'tvPath'");
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.btnBack = null;
        target.layoutSelect = null;
        target.layoutDelete = null;
        target.layoutControl = null;
        target.recycleView = null;
        target.btnSelect = null;
        target.tvSelect = null;
        target.btnClose = null;
        target.tvPath = null;
    }
}
