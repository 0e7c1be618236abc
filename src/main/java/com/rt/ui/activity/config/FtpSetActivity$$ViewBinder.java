/*
 * Connects the FTP settings screen's views to an FtpSetActivity. bind looks up ten required views
 * by id. The back button, the OK button and the upload-interval row get debounced listeners that
 * pass the tapped view to the activity's onClick(View), which tells them apart by id. The four
 * text inputs, the interval label, the place label and the title bar are bound as fields only.
 * unbind nulls all ten fields.
 */
package com.rt.ui.activity.config;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

public class FtpSetActivity$$ViewBinder<T extends com.rt.ui.activity.config.FtpSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // Debouncing ignores repeat taps until the current click has been handled, so a rapid double
    // tap on OK is delivered as a single click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cameraPlace, "field 'tvCameraPlace'");
    target.tvCameraPlace = finder.castView(view, R.id.tv_cameraPlace, "field 'tvCameraPlace'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.titleLayout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.et_ftpServer, "field 'etFtpServer'");
    target.etFtpServer = finder.castView(view, R.id.et_ftpServer, "field 'etFtpServer'");
    view = finder.findRequiredView(source, R.id.et_ftpPort, "field 'etFtpPort'");
    target.etFtpPort = finder.castView(view, R.id.et_ftpPort, "field 'etFtpPort'");
    view = finder.findRequiredView(source, R.id.et_ftpUser, "field 'etFtpUser'");
    target.etFtpUser = finder.castView(view, R.id.et_ftpUser, "field 'etFtpUser'");
    view = finder.findRequiredView(source, R.id.et_ftpPwd, "field 'etFtpPwd'");
    target.etFtpPwd = finder.castView(view, R.id.et_ftpPwd, "field 'etFtpPwd'");
    view = finder.findRequiredView(source, R.id.tv_space, "field 'tvSpace'");
    target.tvSpace = finder.castView(view, R.id.tv_space, "field 'tvSpace'");
    // The interval row opens the minutes picker; its click goes through the same onClick as the
    // two buttons.
    view = finder.findRequiredView(source, R.id.layout_upload, "field 'layoutUpload' and method 'onClick'");
    target.layoutUpload = finder.castView(view, R.id.layout_upload, "field 'layoutUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.btnBack = null;
    target.tvCameraPlace = null;
    target.btnOk = null;
    target.titleLayout = null;
    target.etFtpServer = null;
    target.etFtpPort = null;
    target.etFtpUser = null;
    target.etFtpPwd = null;
    target.tvSpace = null;
    target.layoutUpload = null;
  }
}
