/*
 * Binds CameraMoveAlarmActivity's view fields to the views in its layout and routes four of them
 * to the activity's onClick. bind looks up each id in source, fails with the quoted field
 * description if the view is absent, and casts the view to the field's type. The activity calls
 * ButterKnife.bind right after setContentView, so the fields are set before anything else uses
 * them. unbind clears every field again.
 */
package com.rt.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

public class CameraMoveAlarmActivity$$ViewBinder<T extends CameraMoveAlarmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view variable is reused for each clickable entry: the view found once is both cast into
    // the field and given a listener.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // A debounced listener ignores rapid repeat clicks and forwards to target.onClick, which
    // switches on the view id. The three switches get no listener here because the activity
    // registers its own checked-change listener on them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These are plain fields with no click handling; tvVmdState and tvAlarmTimeSpace are only
    // written to by the activity.
    target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'"), R.id.titleLayout, "field 'titleLayout'");
    target.tvVmdState = finder.castView(finder.findRequiredView(source, R.id.tv_vmdState, "field 'tvVmdState'"), R.id.tv_vmdState, "field 'tvVmdState'");
    view = finder.findRequiredView(source, R.id.layout_cameraVmdSet, "field 'layoutCameraVmdSet' and method 'onClick'");
    target.layoutCameraVmdSet = finder.castView(view, R.id.layout_cameraVmdSet, "field 'layoutCameraVmdSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnSwitchMail = finder.castView(finder.findRequiredView(source, R.id.btn_switch_mail, "field 'btnSwitchMail'"), R.id.btn_switch_mail, "field 'btnSwitchMail'");
    target.tvAlarmTimeSpace = finder.castView(finder.findRequiredView(source, R.id.tv_alarmTimeSpace, "field 'tvAlarmTimeSpace'"), R.id.tv_alarmTimeSpace, "field 'tvAlarmTimeSpace'");
    view = finder.findRequiredView(source, R.id.layout_cameraAlterSpace, "field 'layoutCameraAlterSpace' and method 'onClick'");
    target.layoutCameraAlterSpace = finder.castView(view, R.id.layout_cameraAlterSpace, "field 'layoutCameraAlterSpace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnSwitchFtpPic = finder.castView(finder.findRequiredView(source, R.id.btn_switch_ftp_pic, "field 'btnSwitchFtpPic'"), R.id.btn_switch_ftp_pic, "field 'btnSwitchFtpPic'");
    target.btnSwitchFtpVideo = finder.castView(finder.findRequiredView(source, R.id.btn_switch_ftp_video, "field 'btnSwitchFtpVideo'"), R.id.btn_switch_ftp_video, "field 'btnSwitchFtpVideo'");
    target.layoutControl = finder.castView(finder.findRequiredView(source, R.id.layout_control, "field 'layoutControl'"), R.id.layout_control, "field 'layoutControl'");
  }

  @Override public void unbind(T target) {
    // Nulling the references lets the views be released along with the layout; any activity code
    // that reads these fields afterwards sees null.
    target.btnBack = null;
    target.titleLayout = null;
    target.tvVmdState = null;
    target.layoutCameraVmdSet = null;
    target.btnOk = null;
    target.btnSwitchMail = null;
    target.tvAlarmTimeSpace = null;
    target.layoutCameraAlterSpace = null;
    target.btnSwitchFtpPic = null;
    target.btnSwitchFtpVideo = null;
    target.layoutControl = null;
  }
}
