/*
 * Connects CameraIoAlarmActivity's fields to the views in its layout. It also sends clicks on the
 * back button, the OK button and the two setting rows to the activity's onClick, which tells them
 * apart by view ID. Each lookup uses the Finder and then casts the view to the field's type.
 * unbind clears every field that bind set.
 */
package com.rt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

public class CameraIoAlarmActivity$$ViewBinder<T extends CameraIoAlarmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Views that also need a click handler are kept in the local variable, so one lookup serves
    // both the field and setOnClickListener.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'"), R.id.titleLayout, "field 'titleLayout'");
    target.tvVmdState = finder.castView(finder.findRequiredView(source, R.id.tv_vmdState, "field 'tvVmdState'"), R.id.tv_vmdState, "field 'tvVmdState'");
    // Tapping this row opens the alarm level list through onClick.
    view = finder.findRequiredView(source, R.id.layout_cameraIoSet, "field 'layoutCameraIoSet' and method 'onClick'");
    target.layoutCameraIoSet = finder.castView(view, R.id.layout_cameraIoSet, "field 'layoutCameraIoSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // OK sends the edited parameters through onClick.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switches get no listener here; the activity registers itself as their
    // OnCheckedChangeListener in onCreate.
    target.btnSwitchMail = finder.castView(finder.findRequiredView(source, R.id.btn_switch_mail, "field 'btnSwitchMail'"), R.id.btn_switch_mail, "field 'btnSwitchMail'");
    target.btnSwitchRecord = finder.castView(finder.findRequiredView(source, R.id.btn_switch_record, "field 'btnSwitchRecord'"), R.id.btn_switch_record, "field 'btnSwitchRecord'");
    target.btnSwitchSnapShot = finder.castView(finder.findRequiredView(source, R.id.btn_switch_snapshot, "field 'btnSwitchSnapShot'"), R.id.btn_switch_snapshot, "field 'btnSwitchSnapShot'");
    target.tvIoTimeSpace = finder.castView(finder.findRequiredView(source, R.id.tv_ioTimeSpace, "field 'tvIoTimeSpace'"), R.id.tv_ioTimeSpace, "field 'tvIoTimeSpace'");
    // Tapping this row opens the interval picker through onClick.
    view = finder.findRequiredView(source, R.id.layout_cameraIoSpace, "field 'layoutCameraIoSpace' and method 'onClick'");
    target.layoutCameraIoSpace = finder.castView(view, R.id.layout_cameraIoSpace, "field 'layoutCameraIoSpace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity hides or shows this panel depending on the ioEnable value.
    target.layoutControl = finder.castView(finder.findRequiredView(source, R.id.layout_control, "field 'layoutControl'"), R.id.layout_control, "field 'layoutControl'");
  }

  /**
   * The fields are cleared in the same set that bind assigned, so the activity drops all of its
   * view references.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.titleLayout = null;
    target.tvVmdState = null;
    target.layoutCameraIoSet = null;
    target.btnOk = null;
    target.btnSwitchMail = null;
    target.btnSwitchRecord = null;
    target.btnSwitchSnapShot = null;
    target.tvIoTimeSpace = null;
    target.layoutCameraIoSpace = null;
    target.layoutControl = null;
  }
}
