/*
 * Connects the camera settings menu layout to its activity. bind looks up each required view by id
 * and casts it into the matching activity field. For every clickable row or button it installs a
 * debouncing listener that forwards the tapped view to the activity's single onClick method, which
 * must tell the views apart by id. Four views (the title layout, the alter switch and two text
 * views) are stored but get no click listener. unbind clears all 21 fields, so the activity must
 * not use them afterwards, and the layout must already be set on the source before bind runs.
 */
package com.rt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

/**
 * Generic over T so subclasses of CameraSetMenuActivity reuse the same bindings; the fields it
 * writes must be visible to this class because they are assigned directly.
 */
public class CameraSetMenuActivity$$ViewBinder<T extends CameraSetMenuActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent, and the quoted text names the field or method in
   * that error. A layout that drops any of these ids therefore fails at bind time instead of
   * leaving a null field.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused across steps: each id is looked up once, then the same instance is both cast into its
    // field and given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // DebouncingOnClickListener ignores a click that arrives too soon after the previous one
    // anywhere in the app, so a fast double tap on back or delete reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener calls the same onClick with the tapped view, so the activity switches on
        // its id to decide what to do.
        target.onClick(clicked);
      }
    });
    // Looked up and cast in one expression because titleLayout gets no listener; castView throws
    // if the view's class does not match the field type.
    target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'"), R.id.titleLayout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.layout_cameraInfo, "field 'layoutCameraInfo' and method 'onClick'");
    target.layoutCameraInfo = finder.castView(view, R.id.layout_cameraInfo, "field 'layoutCameraInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Only stored; this binder installs no listener on the switch itself, while layout_cameraAlter
    // below is wired to onClick.
    target.switchCamreaAlter = finder.castView(finder.findRequiredView(source, R.id.switch_camreaAlter, "field 'switchCamreaAlter'"), R.id.switch_camreaAlter, "field 'switchCamreaAlter'");
    view = finder.findRequiredView(source, R.id.layout_cameraAlter, "field 'layoutCameraAlter' and method 'onClick'");
    target.layoutCameraAlter = finder.castView(view, R.id.layout_cameraAlter, "field 'layoutCameraAlter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_deleteCamera, "field 'btnDeleteCamera' and method 'onClick'");
    target.btnDeleteCamera = finder.castView(view, R.id.btn_deleteCamera, "field 'btnDeleteCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Display-only text bound without a listener, like tvCameraId further down.
    target.tvCamreaWhere = finder.castView(finder.findRequiredView(source, R.id.tv_camreaWhere, "field 'tvCamreaWhere'"), R.id.tv_camreaWhere, "field 'tvCamreaWhere'");
    view = finder.findRequiredView(source, R.id.layout_cameraWhereSet, "field 'layoutCameraWhereSet' and method 'onClick'");
    target.layoutCameraWhereSet = finder.castView(view, R.id.layout_cameraWhereSet, "field 'layoutCameraWhereSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_cameraMotionSet, "field 'layoutCameraMotionSet' and method 'onClick'");
    target.layoutCameraMotionSet = finder.castView(view, R.id.layout_cameraMotionSet, "field 'layoutCameraMotionSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_cameraConfig, "field 'layoutCameraConfig' and method 'onClick'");
    target.layoutCameraConfig = finder.castView(view, R.id.layout_cameraConfig, "field 'layoutCameraConfig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_cameraPwdSet, "field 'layoutCameraPwdSet' and method 'onClick'");
    target.layoutCameraPwdSet = finder.castView(view, R.id.layout_cameraPwdSet, "field 'layoutCameraPwdSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_cameraShare, "field 'layoutCameraShare' and method 'onClick'");
    target.layoutCameraShare = finder.castView(view, R.id.layout_cameraShare, "field 'layoutCameraShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvCameraId = finder.castView(finder.findRequiredView(source, R.id.tv_cameraId, "field 'tvCameraId'"), R.id.tv_cameraId, "field 'tvCameraId'");
    view = finder.findRequiredView(source, R.id.layout_cameraNetWorkSet, "field 'layoutCameraNetWorkSet' and method 'onClick'");
    target.layoutCameraNetWorkSet = finder.castView(view, R.id.layout_cameraNetWorkSet, "field 'layoutCameraNetWorkSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_cameraIOSet, "field 'layoutCameraIOSet' and method 'onClick'");
    target.layoutCameraIOSet = finder.castView(view, R.id.layout_cameraIOSet, "field 'layoutCameraIOSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_cameraTFSet, "field 'layoutCameraTFSet' and method 'onClick'");
    target.layoutCameraTFSet = finder.castView(view, R.id.layout_cameraTFSet, "field 'layoutCameraTFSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_FAQ, "field 'layoutFAQ' and method 'onClick'");
    target.layoutFAQ = finder.castView(view, R.id.layout_FAQ, "field 'layoutFAQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_cameraPowSet, "field 'layoutCameraPowSet' and method 'onClick'");
    target.layoutCameraPowSet = finder.castView(view, R.id.layout_cameraPowSet, "field 'layoutCameraPowSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Unlike the other text views, tvRecState is clickable and goes through the same onClick.
    view = finder.findRequiredView(source, R.id.tv_recState, "field 'tvRecState' and method 'onClick'");
    target.tvRecState = finder.castView(view, R.id.tv_recState, "field 'tvRecState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_cameraRecordSet, "field 'layoutCameraRecordSet' and method 'onClick'");
    target.layoutCameraRecordSet = finder.castView(view, R.id.layout_cameraRecordSet, "field 'layoutCameraRecordSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The id and field name differ here (restore_factory_settings versus layoutFactorySettings);
    // the id is what onClick sees in view.getId().
    view = finder.findRequiredView(source, R.id.layout_restore_factory_settings, "field 'layoutFactorySettings' and method 'onClick'");
    target.layoutFactorySettings = finder.castView(view, R.id.layout_restore_factory_settings, "field 'layoutFactorySettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, in the same order; only the field references are
   * cleared, and the listeners set in bind stay on the views.
   */
  public void unbind(T target) {
    target.btnBack = null;
    target.titleLayout = null;
    target.layoutCameraInfo = null;
    target.switchCamreaAlter = null;
    target.layoutCameraAlter = null;
    target.btnDeleteCamera = null;
    target.tvCamreaWhere = null;
    target.layoutCameraWhereSet = null;
    target.layoutCameraMotionSet = null;
    target.layoutCameraConfig = null;
    target.layoutCameraPwdSet = null;
    target.layoutCameraShare = null;
    target.tvCameraId = null;
    target.layoutCameraNetWorkSet = null;
    target.layoutCameraIOSet = null;
    target.layoutCameraTFSet = null;
    target.layoutFAQ = null;
    target.layoutCameraPowSet = null;
    target.tvRecState = null;
    target.layoutCameraRecordSet = null;
    target.layoutFactorySettings = null;
  }
}
