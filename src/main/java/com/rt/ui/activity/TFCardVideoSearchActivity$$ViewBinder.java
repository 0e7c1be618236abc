/*
 * Connects the search screen's layout views to the fields of a TFCardVideoSearchActivity and
 * releases them again. bind runs from ButterKnife.bind in the activity's onCreate, after the
 * layout is set, and looks up each id in source. The back and date buttons also get click
 * listeners that forward to the activity's onClick, which switches on the view id. unbind clears
 * the same thirteen fields that bind fills, so both lists must change together when a view is
 * added or removed.
 */
package com.rt.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

public class TFCardVideoSearchActivity$$ViewBinder<T extends TFCardVideoSearchActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is missing from the layout, and its message includes
        // the description string, so every id here must exist in activity_tfcard. This one view
        // feeds both the btnBack field and the click handler.
        View view = (View) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = (ImageButton) finder.castView(view, R.id.btn_back, "field 'btnBack'");
        // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
        // double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // castView checks the found view against the field's type, so a layout element of another
        // class makes bind fail here rather than at first use.
        target.tvCameraPlace = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cameraPlace,
                "field 'tvCameraPlace'"), R.id.tv_cameraPlace, "field 'tvCameraPlace'");
        target.titleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.titleLayout,
                "field 'titleLayout'"), R.id.titleLayout, "field 'titleLayout'");
        target.activityTfcard = (RelativeLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.activity_tfcard, "field 'activityTfcard'"), R.id.activity_tfcard, "field 'activityTfcard'");
        target.recycleView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycleView,
                "field 'recycleView'"), R.id.recycleView, "field 'recycleView'");
        // This follows the back button's pattern: one lookup serves both the btnDate field and the
        // click handler.
        View dateView = (View) finder.findRequiredView(source, R.id.btn_date, "field 'btnDate' and method 'onClick'");
        target.btnDate = (ImageButton) finder.castView(dateView, R.id.btn_date, "field 'btnDate'");
        dateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_Date,
                "field 'tvDate'"), R.id.tv_Date, "field 'tvDate'");
        target.tvVideo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_Video,
                "field 'tvVideo'"), R.id.tv_Video, "field 'tvVideo'");
        target.rbAllFile = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_allFile,
                "field 'rbAllFile'"), R.id.rb_allFile, "field 'rbAllFile'");
        target.rbNormalFile = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_normalFile,
                "field 'rbNormalFile'"), R.id.rb_normalFile, "field 'rbNormalFile'");
        target.rbAlterFile = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_alterFile,
                "field 'rbAlterFile'"), R.id.rb_alterFile, "field 'rbAlterFile'");
        target.rbScaleFile = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_scaleFile,
                "field 'rbScaleFile'"), R.id.rb_scaleFile, "field 'rbScaleFile'");
        // radioGrop must be filled here, because onCreate attaches its checked-change listener
        // right after binding.
        target.radioGrop = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.radioGrop,
                "field 'radioGrop'"), R.id.radioGrop, "field 'radioGrop'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the view references, so any use of these fields after unbind
        // sees null.
        target.btnBack = null;
        target.tvCameraPlace = null;
        target.titleLayout = null;
        target.activityTfcard = null;
        target.recycleView = null;
        target.btnDate = null;
        target.tvDate = null;
        target.tvVideo = null;
        target.rbAllFile = null;
        target.rbNormalFile = null;
        target.rbAlterFile = null;
        target.rbScaleFile = null;
        target.radioGrop = null;
    }
}
