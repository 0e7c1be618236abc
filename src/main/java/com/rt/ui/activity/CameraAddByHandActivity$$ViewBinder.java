/*
 * Binds the seven views of CameraAddByHandActivity's layout to its fields and routes clicks on the
 * back, confirm and QR buttons to its onClick. bind looks up each id in source, failing if any is
 * missing, and casts it to the field's type; unbind sets the same seven fields back to null.
 */
package com.rt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

public class CameraAddByHandActivity$$ViewBinder<T extends CameraAddByHandActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the three listeners is a separate DebouncingOnClickListener. It ignores rapid repeat
   * taps and forwards the tapped view to target.onClick, where the view id selects the action.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'"), R.id.titleLayout, "field 'titleLayout'");
    // The three display and input views are only looked up and cast; they get no listener.
    target.tvCameraId = finder.castView(finder.findRequiredView(source, R.id.tv_cameraId, "field 'tvCameraId'"), R.id.tv_cameraId, "field 'tvCameraId'");
    target.etDid = finder.castView(finder.findRequiredView(source, R.id.et_did, "field 'etDid'"), R.id.et_did, "field 'etDid'");
    target.etPwd = finder.castView(finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'"), R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_qrCode, "field 'btnQrCode' and method 'onClick'");
    target.btnQrCode = finder.castView(view, R.id.btn_qrCode, "field 'btnQrCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only field references are cleared; the listeners set in bind remain attached to the views.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.titleLayout = null;
    target.tvCameraId = null;
    target.etDid = null;
    target.etPwd = null;
    target.btnOk = null;
    target.btnQrCode = null;
  }
}
