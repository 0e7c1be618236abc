/*
 * Binds the video play screen's views to fields of a TFCardVideoPlayActivity and routes clicks on
 * nine buttons to the activity's one onClick method. bind finds each view by resource id in the
 * source through the ButterKnife Finder, casts it to its field's type and stores it on the target.
 * unbind sets the same 29 fields back to null. bind needs a source whose layout already holds
 * every id listed, and unbind should come after the last use of the fields.
 */
package com.rt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

/**
 * The type bound on T lets this binder serve TFCardVideoPlayActivity or any subclass. It writes
 * the target's fields directly, so they must be visible from this package.
 */
public class TFCardVideoPlayActivity$$ViewBinder<T extends TFCardVideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a required one: if an id is absent from source, or a view cannot be cast to its
   * field's type, ButterKnife fails and names the field from the description string. Binding stops
   * at that point, so fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each clickable view, so the same found view gets both the cast field
    // and the listener without a second lookup.
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // DebouncingOnClickListener ignores a click that arrives while another debounced click is
    // still pending, so a fast double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // All nine listeners call the same onClick with the tapped view, so the activity must tell
        // the buttons apart by that view's id.
        target.onClick(v);
      }
    });
    target.tvCameraPlace = finder.castView(finder.findRequiredView(source, R.id.tv_cameraPlace, "field 'tvCameraPlace'"), R.id.tv_cameraPlace, "field 'tvCameraPlace'");
    // btnCameraSet is stored as a field only; no click listener is attached to it here.
    target.btnCameraSet = finder.castView(finder.findRequiredView(source, R.id.btn_CameraSet, "field 'btnCameraSet'"), R.id.btn_CameraSet, "field 'btnCameraSet'");
    target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'"), R.id.titleLayout, "field 'titleLayout'");
    target.tvDate = finder.castView(finder.findRequiredView(source, R.id.tv_Date, "field 'tvDate'"), R.id.tv_Date, "field 'tvDate'");
    target.tvWeek = finder.castView(finder.findRequiredView(source, R.id.tv_Week, "field 'tvWeek'"), R.id.tv_Week, "field 'tvWeek'");
    target.titleLayout2 = finder.castView(finder.findRequiredView(source, R.id.titleLayout2, "field 'titleLayout2'"), R.id.titleLayout2, "field 'titleLayout2'");
    target.textureView = finder.castView(finder.findRequiredView(source, R.id.textureView, "field 'textureView'"), R.id.textureView, "field 'textureView'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
    target.tvRecodTime = finder.castView(finder.findRequiredView(source, R.id.tv_recodTime, "field 'tvRecodTime'"), R.id.tv_recodTime, "field 'tvRecodTime'");
    target.preViewLayout = finder.castView(finder.findRequiredView(source, R.id.preViewLayout, "field 'preViewLayout'"), R.id.preViewLayout, "field 'preViewLayout'");
    view = finder.findRequiredView(source, R.id.btn_voice, "field 'btnVoice' and method 'onClick'");
    target.btnVoice = finder.castView(view, R.id.btn_voice, "field 'btnVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btnHistory is assigned without castView, so its field takes the found view as a plain View.
    // No listener is set on it.
    target.btnHistory = finder.findRequiredView(source, R.id.btn_history, "field 'btnHistory'");
    view = finder.findRequiredView(source, R.id.btn_rotateScreen, "field 'btnRotateScreen' and method 'onClick'");
    target.btnRotateScreen = finder.castView(view, R.id.btn_rotateScreen, "field 'btnRotateScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_camrea, "field 'btnCamrea' and method 'onClick'");
    target.btnCamrea = finder.castView(view, R.id.btn_camrea, "field 'btnCamrea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_video, "field 'btnVideo' and method 'onClick'");
    target.btnVideo = finder.castView(view, R.id.btn_video, "field 'btnVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cameraControlLayout = finder.castView(finder.findRequiredView(source, R.id.cameraControlLayout, "field 'cameraControlLayout'"), R.id.cameraControlLayout, "field 'cameraControlLayout'");
    target.sdlContentLayout = finder.castView(finder.findRequiredView(source, R.id.sdlContentLayout, "field 'sdlContentLayout'"), R.id.sdlContentLayout, "field 'sdlContentLayout'");
    // activity_camera_play is bound like any other view, so that id must also be found inside
    // source.
    target.activityCameraPlay = finder.castView(finder.findRequiredView(source, R.id.activity_camera_play, "field 'activityCameraPlay'"), R.id.activity_camera_play, "field 'activityCameraPlay'");
    target.tvVideoPlayTime = finder.castView(finder.findRequiredView(source, R.id.tv_videoPlayTime, "field 'tvVideoPlayTime'"), R.id.tv_videoPlayTime, "field 'tvVideoPlayTime'");
    target.seekBar = finder.castView(finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'"), R.id.seekBar, "field 'seekBar'");
    target.tvVideoTotalTime = finder.castView(finder.findRequiredView(source, R.id.tv_videoTotalTime, "field 'tvVideoTotalTime'"), R.id.tv_videoTotalTime, "field 'tvVideoTotalTime'");
    // The second group of controls (camrea2, voice2, video2, back2) is wired the same way as the
    // first and goes to the same onClick.
    view = finder.findRequiredView(source, R.id.btn_camrea2, "field 'btnCamrea2' and method 'onClick'");
    target.btnCamrea2 = finder.castView(view, R.id.btn_camrea2, "field 'btnCamrea2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_voice2, "field 'btnVoice2' and method 'onClick'");
    target.btnVoice2 = finder.castView(view, R.id.btn_voice2, "field 'btnVoice2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_video2, "field 'btnVideo2' and method 'onClick'");
    target.btnVideo2 = finder.castView(view, R.id.btn_video2, "field 'btnVideo2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleLayout4 = finder.castView(finder.findRequiredView(source, R.id.titleLayout4, "field 'titleLayout4'"), R.id.titleLayout4, "field 'titleLayout4'");
    view = finder.findRequiredView(source, R.id.btn_back2, "field 'btnBack2' and method 'onClick'");
    target.btnBack2 = finder.castView(view, R.id.btn_back2, "field 'btnBack2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These last two lookups are also required. A layout without tv_cameraPlace2 or titleLayout3
    // fails here, after every earlier field has already been set.
    target.tvCameraPlace2 = finder.castView(finder.findRequiredView(source, R.id.tv_cameraPlace2, "field 'tvCameraPlace2'"), R.id.tv_cameraPlace2, "field 'tvCameraPlace2'");
    target.titleLayout3 = finder.castView(finder.findRequiredView(source, R.id.titleLayout3, "field 'titleLayout3'"), R.id.titleLayout3, "field 'titleLayout3'");
  }

  /**
   * Only the fields are cleared here. Each of the 29 fields set in bind is nulled, so any code
   * that reads one after this and before the next bind sees null.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvCameraPlace = null;
    target.btnCameraSet = null;
    target.titleLayout = null;
    target.tvDate = null;
    target.tvWeek = null;
    target.titleLayout2 = null;
    target.textureView = null;
    target.progressBar = null;
    target.tvRecodTime = null;
    target.preViewLayout = null;
    target.btnVoice = null;
    target.btnHistory = null;
    target.btnRotateScreen = null;
    target.btnCamrea = null;
    target.btnVideo = null;
    target.cameraControlLayout = null;
    target.sdlContentLayout = null;
    target.activityCameraPlay = null;
    target.tvVideoPlayTime = null;
    target.seekBar = null;
    target.tvVideoTotalTime = null;
    target.btnCamrea2 = null;
    target.btnVoice2 = null;
    target.btnVideo2 = null;
    target.titleLayout4 = null;
    target.btnBack2 = null;
    target.tvCameraPlace2 = null;
    // titleLayout3 is the last field assigned in bind and the last cleared here. Any new binding
    // added to bind needs a matching line in this method.
    target.titleLayout3 = null;
  }
}
