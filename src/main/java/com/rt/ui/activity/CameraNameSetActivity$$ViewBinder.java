/*
 * Binds CameraNameSetActivity's fields to its layout views. All seven buttons (back, the five
 * presets and OK) forward clicks to the activity's onClick, while the title layout and the text
 * field are bound only as fields. Each lookup fails with its field description when the id is
 * absent, and each cast matches the field's declared type. A layout change to a view's kind
 * therefore shows up here.
 */
package com.rt.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

public class CameraNameSetActivity$$ViewBinder<T extends CameraNameSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same pattern repeats for each clickable view: find it once, cast it into the field, and
    // attach a debounced listener that calls target.onClick with the clicked view.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'"), R.id.titleLayout, "field 'titleLayout'");
    // etCameraWhere gets no listener; its text is read only when OK is pressed.
    target.etCameraWhere = finder.castView(finder.findRequiredView(source, R.id.et_cameraWhere, "field 'etCameraWhere'"), R.id.et_cameraWhere, "field 'etCameraWhere'");
    view = finder.findRequiredView(source, R.id.btn_add1, "field 'btnAdd1' and method 'onClick'");
    target.btnAdd1 = finder.castView(view, R.id.btn_add1, "field 'btnAdd1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add2, "field 'btnAdd2' and method 'onClick'");
    target.btnAdd2 = finder.castView(view, R.id.btn_add2, "field 'btnAdd2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add3, "field 'btnAdd3' and method 'onClick'");
    target.btnAdd3 = finder.castView(view, R.id.btn_add3, "field 'btnAdd3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add4, "field 'btnAdd4' and method 'onClick'");
    target.btnAdd4 = finder.castView(view, R.id.btn_add4, "field 'btnAdd4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add5, "field 'btnAdd5' and method 'onClick'");
    target.btnAdd5 = finder.castView(view, R.id.btn_add5, "field 'btnAdd5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnOk is declared as a TextView in the activity, so the cast here is to TextView.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Clears all nine references; onClick reads etCameraWhere and the preset buttons, so it must
    // not run after this point.
    target.btnBack = null;
    target.titleLayout = null;
    target.etCameraWhere = null;
    target.btnAdd1 = null;
    target.btnAdd2 = null;
    target.btnAdd3 = null;
    target.btnAdd4 = null;
    target.btnAdd5 = null;
    target.btnOk = null;
  }
}
