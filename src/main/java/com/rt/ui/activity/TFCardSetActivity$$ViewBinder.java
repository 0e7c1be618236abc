/*
 * Connects the views of a TFCardSetActivity's layout to its fields and routes taps to its onClick.
 * bind looks up fourteen required views by id, casts each to the type of its field and stores it
 * on the target. Six of them also get a click listener that forwards to target.onClick: btn_back,
 * btn_ok and the four rows for unmount, format, record length and alarm record length. unbind
 * clears the same fourteen fields. bind needs the layout to be set as content first, which
 * TFCardSetActivity does in onCreate before calling ButterKnife.bind.
 */
package com.rt.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

public class TFCardSetActivity$$ViewBinder<T extends TFCardSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the field, and the method where there is one, so a missing view
   * id is reported under that name. A view that also needs a listener is looked up once and kept
   * in view, so the field and the listener refer to the same widget.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a fast
    // double tap reaches onClick once. The tapped view is passed on unchanged, which lets onClick
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one expression, since no local reference
    // is needed afterwards.
    target.tvCameraPlace = finder.castView(finder.findRequiredView(source, R.id.tv_cameraPlace, "field 'tvCameraPlace'"), R.id.tv_cameraPlace, "field 'tvCameraPlace'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'"), R.id.titleLayout, "field 'titleLayout'");
    target.btnSwitchByTime = finder.castView(finder.findRequiredView(source, R.id.btn_switch_ByTime, "field 'btnSwitchByTime'"), R.id.btn_switch_ByTime, "field 'btnSwitchByTime'");
    view = finder.findRequiredView(source, R.id.layout_uninstallTf, "field 'layoutUninstallTf' and method 'onClick'");
    target.layoutUninstallTf = finder.castView(view, R.id.layout_uninstallTf, "field 'layoutUninstallTf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_formatTf, "field 'layoutFormatTf' and method 'onClick'");
    target.layoutFormatTf = finder.castView(view, R.id.layout_formatTf, "field 'layoutFormatTf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btnSwitchByNone = finder.castView(finder.findRequiredView(source, R.id.btn_switch_ByNone, "field 'btnSwitchByNone'"), R.id.btn_switch_ByNone, "field 'btnSwitchByNone'");
    view = finder.findRequiredView(source, R.id.layout_recLength, "field 'layoutRecLength' and method 'onClick'");
    target.layoutRecLength = finder.castView(view, R.id.layout_recLength, "field 'layoutRecLength'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btnSwitchAlarm = finder.castView(finder.findRequiredView(source, R.id.btn_switch_alarm, "field 'btnSwitchAlarm'"), R.id.btn_switch_alarm, "field 'btnSwitchAlarm'");
    view = finder.findRequiredView(source, R.id.layout_alterrecLength, "field 'layoutAlterrecLength' and method 'onClick'");
    target.layoutAlterrecLength = finder.castView(view, R.id.layout_alterrecLength, "field 'layoutAlterrecLength'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTf = finder.castView(finder.findRequiredView(source, R.id.tv_tf, "field 'tvTf'"), R.id.tv_tf, "field 'tvTf'");
    target.tvRecLength = finder.castView(finder.findRequiredView(source, R.id.tv_recLength, "field 'tvRecLength'"), R.id.tv_recLength, "field 'tvRecLength'");
    target.tvAlterrecLength = finder.castView(finder.findRequiredView(source, R.id.tv_alterrecLength, "field 'tvAlterrecLength'"), R.id.tv_alterrecLength, "field 'tvAlterrecLength'");
  }

  /**
   * Nulls every field that bind set, so the activity keeps no view references after unbinding. The
   * click listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvCameraPlace = null;
    target.btnOk = null;
    target.titleLayout = null;
    target.btnSwitchByTime = null;
    target.layoutUninstallTf = null;
    target.layoutFormatTf = null;
    target.btnSwitchByNone = null;
    target.layoutRecLength = null;
    target.btnSwitchAlarm = null;
    target.layoutAlterrecLength = null;
    target.tvTf = null;
    target.tvRecLength = null;
    target.tvAlterrecLength = null;
  }
}
