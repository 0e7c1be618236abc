/*
 * Binds MailSetActivity's mail settings form: the back and OK buttons, the title views, nine text
 * fields for sender, SMTP server, port, user, password and four receivers, and two checkboxes.
 * Only the two buttons get click listeners. Both forward the clicked view to target.onClick, which
 * tells them apart by id.
 */
package com.rt.ui.activity.config;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

public class MailSetActivity$$ViewBinder<T extends MailSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view holds each clickable button long enough to attach its debounced listener.
    // Plain fields are cast and assigned in one expression.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCameraPlace = finder.castView(finder.findRequiredView(source, R.id.tv_cameraPlace, "field 'tvCameraPlace'"), R.id.tv_cameraPlace, "field 'tvCameraPlace'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'"), R.id.titleLayout, "field 'titleLayout'");
    // The EditText and CheckBox lookups all follow the same pattern. Each is required, so the
    // layout must contain every one of these ids or binding fails with the quoted field
    // description.
    target.etMailSender = finder.castView(finder.findRequiredView(source, R.id.et_mailSender, "field 'etMailSender'"), R.id.et_mailSender, "field 'etMailSender'");
    target.etSmtpServer = finder.castView(finder.findRequiredView(source, R.id.et_smtp_server, "field 'etSmtpServer'"), R.id.et_smtp_server, "field 'etSmtpServer'");
    target.etSmtpPort = finder.castView(finder.findRequiredView(source, R.id.et_smtp_port, "field 'etSmtpPort'"), R.id.et_smtp_port, "field 'etSmtpPort'");
    target.etSmtpUser = finder.castView(finder.findRequiredView(source, R.id.et_smtp_user, "field 'etSmtpUser'"), R.id.et_smtp_user, "field 'etSmtpUser'");
    target.etSmtpPwd = finder.castView(finder.findRequiredView(source, R.id.et_smtp_pwd, "field 'etSmtpPwd'"), R.id.et_smtp_pwd, "field 'etSmtpPwd'");
    target.etReceiver1 = finder.castView(finder.findRequiredView(source, R.id.et_receiver1, "field 'etReceiver1'"), R.id.et_receiver1, "field 'etReceiver1'");
    target.etReceiver2 = finder.castView(finder.findRequiredView(source, R.id.et_receiver2, "field 'etReceiver2'"), R.id.et_receiver2, "field 'etReceiver2'");
    target.etReceiver3 = finder.castView(finder.findRequiredView(source, R.id.et_receiver3, "field 'etReceiver3'"), R.id.et_receiver3, "field 'etReceiver3'");
    target.etReceiver4 = finder.castView(finder.findRequiredView(source, R.id.et_receiver4, "field 'etReceiver4'"), R.id.et_receiver4, "field 'etReceiver4'");
    target.cbMailCheck = finder.castView(finder.findRequiredView(source, R.id.cb_mailCheck, "field 'cbMailCheck'"), R.id.cb_mailCheck, "field 'cbMailCheck'");
    target.cbMailSSL = finder.castView(finder.findRequiredView(source, R.id.cb_mailSSL, "field 'cbMailSSL'"), R.id.cb_mailSSL, "field 'cbMailSSL'");
  }

  /**
   * Nulls all fifteen fields set in bind. A field added to bind also needs clearing here.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvCameraPlace = null;
    target.btnOk = null;
    target.titleLayout = null;
    target.etMailSender = null;
    target.etSmtpServer = null;
    target.etSmtpPort = null;
    target.etSmtpUser = null;
    target.etSmtpPwd = null;
    target.etReceiver1 = null;
    target.etReceiver2 = null;
    target.etReceiver3 = null;
    target.etReceiver4 = null;
    target.cbMailCheck = null;
    target.cbMailSSL = null;
  }
}
