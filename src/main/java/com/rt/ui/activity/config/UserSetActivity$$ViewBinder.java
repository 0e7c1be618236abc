/*
 * Puts the views of UserSetActivity's layout into the activity's fields and sends clicks on the
 * back and OK buttons to the activity's onClick. bind looks up every view by id in source, so it
 * has to run after the layout is set. unbind then drops the field references. The activity calls
 * ButterKnife.bind(this) right after setContentView, and that call runs this binder.
 */
package com.rt.ui.activity.config;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

public class UserSetActivity$$ViewBinder<T extends UserSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is missing and puts the quoted description in its
   * message. So a layout that lacks any of these twelve ids fails at bind time instead of leaving
   * a null field. castView then converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The debouncing listener drops repeat clicks that come in quick succession, so a fast double
    // tap reaches onClick once. Both buttons call the same target method, which tells them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cameraPlace, "field 'tvCameraPlace'");
    target.tvCameraPlace = finder.castView(view, R.id.tv_cameraPlace, "field 'tvCameraPlace'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.titleLayout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.et_mailUser1, "field 'etMailUser1'");
    target.etMailUser1 = finder.castView(view, R.id.et_mailUser1, "field 'etMailUser1'");
    view = finder.findRequiredView(source, R.id.et_mailPwd1, "field 'etMailPwd1'");
    target.etMailPwd1 = finder.castView(view, R.id.et_mailPwd1, "field 'etMailPwd1'");
    view = finder.findRequiredView(source, R.id.et_mailUser2, "field 'etMailUser2'");
    target.etMailUser2 = finder.castView(view, R.id.et_mailUser2, "field 'etMailUser2'");
    view = finder.findRequiredView(source, R.id.et_mailPwd2, "field 'etMailPwd2'");
    target.etMailPwd2 = finder.castView(view, R.id.et_mailPwd2, "field 'etMailPwd2'");
    // etMailPwd11 gets no listener. The activity reads it only when OK is pressed, to compare it
    // with the first password.
    view = finder.findRequiredView(source, R.id.et_mailPwd11, "field 'etMailPwd11'");
    target.etMailPwd11 = finder.castView(view, R.id.et_mailPwd11, "field 'etMailPwd11'");
    view = finder.findRequiredView(source, R.id.et_mailUser3, "field 'etMailUser3'");
    target.etMailUser3 = finder.castView(view, R.id.et_mailUser3, "field 'etMailUser3'");
    view = finder.findRequiredView(source, R.id.et_mailPwd3, "field 'etMailPwd3'");
    target.etMailPwd3 = finder.castView(view, R.id.et_mailPwd3, "field 'etMailPwd3'");
  }

  /**
   * Clears every field that bind set, so the activity no longer holds the views. The click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvCameraPlace = null;
    target.btnOk = null;
    target.titleLayout = null;
    target.textView = null;
    target.etMailUser1 = null;
    target.etMailPwd1 = null;
    target.etMailUser2 = null;
    target.etMailPwd2 = null;
    target.etMailPwd11 = null;
    target.etMailUser3 = null;
    target.etMailPwd3 = null;
  }
}
