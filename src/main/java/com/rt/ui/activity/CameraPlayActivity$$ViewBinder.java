/*
 * Connects a CameraPlayActivity layout to the activity's fields and click handling, so the
 * activity can use fields instead of looking each view up itself. bind goes through a fixed list
 * of resource ids in the given source. Every id must be present, and each view is cast to the type
 * of the field that receives it. A subset of the views also gets a debouncing click listener that
 * forwards every click to the one target.onClick method. unbind later sets back to null each field
 * that bind assigned, so bind must run before the activity reads any of these fields.
 */
package com.rt.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblanor.R;

/**
 * The type parameter lets one binder serve CameraPlayActivity or any subclass, writing into fields
 * the target inherits. Because it assigns target.x directly from this package, none of those
 * fields can be private.
 */
public class CameraPlayActivity$$ViewBinder<T extends CameraPlayActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is whatever root the caller passes, for example the activity or an inflated view.
     * findRequiredView throws if an id is absent, with the description string in the message.
     * castView throws if the found view's class does not fit the field's declared type. Nothing is
     * undone on failure: if btn_CameraSet is missing, btnBack and tvCameraPlace are already set
     * and btnBack already has its listener.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
      // Reused for every clickable view, so the instance that was found is the one cast into the
      // field and the one given the listener, with one lookup per id.
      View view;
      // The description names both the field and the method because this single view serves both.
      // The text only appears in the exception raised when btn_back is not in source.
      view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
      target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
      // DebouncingOnClickListener keeps a static enabled flag that is re-enabled by a post to the
      // main thread. A second click arriving before that post runs is dropped, so a fast double
      // tap runs onClick once. The anonymous class captures target, which is why the parameter is
      // final.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Every listener in bind calls this same onClick with the clicked view. onClick
          // therefore has to tell the buttons apart from p0, for instance by its id.
          target.onClick(p0);
        }
      });
      // Views that need no click handling are found and cast in one expression and get no
      // listener. The id is passed to castView again so its error can name the view.
      target.tvCameraPlace = finder.castView(finder.findRequiredView(source, R.id.tv_cameraPlace, "field 'tvCameraPlace'"), R.id.tv_cameraPlace, "field 'tvCameraPlace'");
      // Same pattern as btn_back: one lookup, a cast into the field, then a listener on that same
      // instance.
      view = finder.findRequiredView(source, R.id.btn_CameraSet, "field 'btnCameraSet' and method 'onClick'");
      target.btnCameraSet = finder.castView(view, R.id.btn_CameraSet, "field 'btnCameraSet'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // titleLayout through titleLayout5 are five separate required ids; removing any one from the
      // layout makes bind throw at that point.
      target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'"), R.id.titleLayout, "field 'titleLayout'");
      target.activityCameraPlay = finder.castView(finder.findRequiredView(source, R.id.activity_camera_play, "field 'activityCameraPlay'"), R.id.activity_camera_play, "field 'activityCameraPlay'");
      target.tvDate = finder.castView(finder.findRequiredView(source, R.id.tv_Date, "field 'tvDate'"), R.id.tv_Date, "field 'tvDate'");
      target.tvWeek = finder.castView(finder.findRequiredView(source, R.id.tv_Week, "field 'tvWeek'"), R.id.tv_Week, "field 'tvWeek'");
      target.titleLayout2 = finder.castView(finder.findRequiredView(source, R.id.titleLayout2, "field 'titleLayout2'"), R.id.titleLayout2, "field 'titleLayout2'");
      // btnScreen, btnVoice, btnMessage, btnHistory, btnRotateScreen and btnCamrea below each get
      // a separate listener object, but all of them call target.onClick.
      view = finder.findRequiredView(source, R.id.btn_screen, "field 'btnScreen' and method 'onClick'");
      target.btnScreen = finder.castView(view, R.id.btn_screen, "field 'btnScreen'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_voice, "field 'btnVoice' and method 'onClick'");
      target.btnVoice = finder.castView(view, R.id.btn_voice, "field 'btnVoice'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_message, "field 'btnMessage' and method 'onClick'");
      target.btnMessage = finder.castView(view, R.id.btn_message, "field 'btnMessage'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_history, "field 'btnHistory' and method 'onClick'");
      target.btnHistory = finder.castView(view, R.id.btn_history, "field 'btnHistory'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_rotateScreen, "field 'btnRotateScreen' and method 'onClick'");
      target.btnRotateScreen = finder.castView(view, R.id.btn_rotateScreen, "field 'btnRotateScreen'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_camrea, "field 'btnCamrea' and method 'onClick'");
      target.btnCamrea = finder.castView(view, R.id.btn_camrea, "field 'btnCamrea'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // btnTalk is stored in a field but gets no click listener here, unlike the buttons on either
      // side, so taps on it do not reach onClick through this binder.
      target.btnTalk = finder.castView(finder.findRequiredView(source, R.id.btn_talk, "field 'btnTalk'"), R.id.btn_talk, "field 'btnTalk'");
      view = finder.findRequiredView(source, R.id.btn_video, "field 'btnVideo' and method 'onClick'");
      target.btnVideo = finder.castView(view, R.id.btn_video, "field 'btnVideo'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // cameraControlLayout is only stored; the buttons are bound as separate fields, not looked
      // up through this container.
      target.cameraControlLayout = finder.castView(finder.findRequiredView(source, R.id.cameraControlLayout, "field 'cameraControlLayout'"), R.id.cameraControlLayout, "field 'cameraControlLayout'");
      // The buttons with a 2 suffix are distinct ids from btnBack, btnCamrea, btnVideo and the
      // others. They reach the same onClick, so only the clicked view's id separates, say, btnBack
      // from btnBack2.
      view = finder.findRequiredView(source, R.id.btn_back2, "field 'btnBack2' and method 'onClick'");
      target.btnBack2 = finder.castView(view, R.id.btn_back2, "field 'btnBack2'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvCameraPlace2 = finder.castView(finder.findRequiredView(source, R.id.tv_cameraPlace2, "field 'tvCameraPlace2'"), R.id.tv_cameraPlace2, "field 'tvCameraPlace2'");
      // btnCameraMore and btnCameraGallay are wired exactly like btnCameraSet: field plus
      // listener, both forwarding to onClick.
      view = finder.findRequiredView(source, R.id.btn_CameraMore, "field 'btnCameraMore' and method 'onClick'");
      target.btnCameraMore = finder.castView(view, R.id.btn_CameraMore, "field 'btnCameraMore'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_CameraGallay, "field 'btnCameraGallay' and method 'onClick'");
      target.btnCameraGallay = finder.castView(view, R.id.btn_CameraGallay, "field 'btnCameraGallay'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.titleLayout3 = finder.castView(finder.findRequiredView(source, R.id.titleLayout3, "field 'titleLayout3'"), R.id.titleLayout3, "field 'titleLayout3'");
      view = finder.findRequiredView(source, R.id.btn_camrea2, "field 'btnCamrea2' and method 'onClick'");
      target.btnCamrea2 = finder.castView(view, R.id.btn_camrea2, "field 'btnCamrea2'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Like btnTalk, btnTalk2 is assigned without a listener.
      target.btnTalk2 = finder.castView(finder.findRequiredView(source, R.id.btn_talk2, "field 'btnTalk2'"), R.id.btn_talk2, "field 'btnTalk2'");
      view = finder.findRequiredView(source, R.id.btn_video2, "field 'btnVideo2' and method 'onClick'");
      target.btnVideo2 = finder.castView(view, R.id.btn_video2, "field 'btnVideo2'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.titleLayout4 = finder.castView(finder.findRequiredView(source, R.id.titleLayout4, "field 'titleLayout4'"), R.id.titleLayout4, "field 'titleLayout4'");
      // btnScreen2 and btnVoice2 get their own listeners, separate from those on btnScreen and
      // btnVoice.
      view = finder.findRequiredView(source, R.id.btn_screen2, "field 'btnScreen2' and method 'onClick'");
      target.btnScreen2 = finder.castView(view, R.id.btn_screen2, "field 'btnScreen2'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_voice2, "field 'btnVoice2' and method 'onClick'");
      target.btnVoice2 = finder.castView(view, R.id.btn_voice2, "field 'btnVoice2'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.titleLayout5 = finder.castView(finder.findRequiredView(source, R.id.titleLayout5, "field 'titleLayout5'"), R.id.titleLayout5, "field 'titleLayout5'");
      // From here to btnHd, every view is bound as a field only, and bind attaches nothing to it.
      target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
      target.preViewLayout = finder.castView(finder.findRequiredView(source, R.id.preViewLayout, "field 'preViewLayout'"), R.id.preViewLayout, "field 'preViewLayout'");
      target.tvRecodTime = finder.castView(finder.findRequiredView(source, R.id.tv_recodTime, "field 'tvRecodTime'"), R.id.tv_recodTime, "field 'tvRecodTime'");
      // btnZhengzhi, btnFlip, btnMirror and btnRotate180 get no listener from bind even though
      // they are named as buttons.
      target.btnZhengzhi = finder.castView(finder.findRequiredView(source, R.id.btn_zhengzhi, "field 'btnZhengzhi'"), R.id.btn_zhengzhi, "field 'btnZhengzhi'");
      target.btnFlip = finder.castView(finder.findRequiredView(source, R.id.btn_flip, "field 'btnFlip'"), R.id.btn_flip, "field 'btnFlip'");
      target.btnMirror = finder.castView(finder.findRequiredView(source, R.id.btn_mirror, "field 'btnMirror'"), R.id.btn_mirror, "field 'btnMirror'");
      target.btnRotate180 = finder.castView(finder.findRequiredView(source, R.id.btn_rotate180, "field 'btnRotate180'"), R.id.btn_rotate180, "field 'btnRotate180'");
      target.svCameraLayout = finder.castView(finder.findRequiredView(source, R.id.svCameraLayout, "field 'svCameraLayout'"), R.id.svCameraLayout, "field 'svCameraLayout'");
      target.tvAlarmInfo = finder.castView(finder.findRequiredView(source, R.id.tv_alarmInfo, "field 'tvAlarmInfo'"), R.id.tv_alarmInfo, "field 'tvAlarmInfo'");
      target.alarmLayout = finder.castView(finder.findRequiredView(source, R.id.alarmLayout, "field 'alarmLayout'"), R.id.alarmLayout, "field 'alarmLayout'");
      // animView is the one field assigned straight from findRequiredView, without castView. Its
      // field must be assignable from View; narrowing its declared type would need a castView call
      // here as well.
      target.animView = finder.findRequiredView(source, R.id.animView, "field 'animView'");
      target.ivIsNew = finder.castView(finder.findRequiredView(source, R.id.iv_isNew, "field 'ivIsNew'"), R.id.iv_isNew, "field 'ivIsNew'");
      target.recycleView = finder.castView(finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'"), R.id.recycleView, "field 'recycleView'");
      target.ivAlarm = finder.castView(finder.findRequiredView(source, R.id.iv_alarm, "field 'ivAlarm'"), R.id.iv_alarm, "field 'ivAlarm'");
      // The brightness and contrast pairs are stored without any listener, so bind attaches no
      // change listener to sbBrigthness or sbContrast.
      target.tvBrigthness = finder.castView(finder.findRequiredView(source, R.id.tv_brigthness, "field 'tvBrigthness'"), R.id.tv_brigthness, "field 'tvBrigthness'");
      target.sbBrigthness = finder.castView(finder.findRequiredView(source, R.id.sb_brigthness, "field 'sbBrigthness'"), R.id.sb_brigthness, "field 'sbBrigthness'");
      target.tvContrast = finder.castView(finder.findRequiredView(source, R.id.tv_contrast, "field 'tvContrast'"), R.id.tv_contrast, "field 'tvContrast'");
      target.sbContrast = finder.castView(finder.findRequiredView(source, R.id.sb_contrast, "field 'sbContrast'"), R.id.sb_contrast, "field 'sbContrast'");
      // The content layout plus four view/container pairs, textureView to textureView3 with their
      // layout_ wrappers, are all required. A layout missing any of these nine ids makes bind
      // throw.
      target.layoutTextureViewContent = finder.castView(finder.findRequiredView(source, R.id.layout_textureViewContent, "field 'layoutTextureViewContent'"), R.id.layout_textureViewContent, "field 'layoutTextureViewContent'");
      target.textureView3 = finder.castView(finder.findRequiredView(source, R.id.textureView3, "field 'textureView3'"), R.id.textureView3, "field 'textureView3'");
      target.layoutTextureView3 = finder.castView(finder.findRequiredView(source, R.id.layout_textureView3, "field 'layoutTextureView3'"), R.id.layout_textureView3, "field 'layoutTextureView3'");
      target.textureView2 = finder.castView(finder.findRequiredView(source, R.id.textureView2, "field 'textureView2'"), R.id.textureView2, "field 'textureView2'");
      target.layoutTextureView2 = finder.castView(finder.findRequiredView(source, R.id.layout_textureView2, "field 'layoutTextureView2'"), R.id.layout_textureView2, "field 'layoutTextureView2'");
      target.textureView1 = finder.castView(finder.findRequiredView(source, R.id.textureView1, "field 'textureView1'"), R.id.textureView1, "field 'textureView1'");
      target.layoutTextureView1 = finder.castView(finder.findRequiredView(source, R.id.layout_textureView1, "field 'layoutTextureView1'"), R.id.layout_textureView1, "field 'layoutTextureView1'");
      target.textureView = finder.castView(finder.findRequiredView(source, R.id.textureView, "field 'textureView'"), R.id.textureView, "field 'textureView'");
      target.layoutTextureView = finder.castView(finder.findRequiredView(source, R.id.layout_textureView, "field 'layoutTextureView'"), R.id.layout_textureView, "field 'layoutTextureView'");
      // ivSelect3 down to ivSelect are bound in descending order. The order only matters for which
      // missing id is reported first.
      target.ivSelect3 = finder.castView(finder.findRequiredView(source, R.id.iv_select3, "field 'ivSelect3'"), R.id.iv_select3, "field 'ivSelect3'");
      target.ivSelect2 = finder.castView(finder.findRequiredView(source, R.id.iv_select2, "field 'ivSelect2'"), R.id.iv_select2, "field 'ivSelect2'");
      target.ivSelect1 = finder.castView(finder.findRequiredView(source, R.id.iv_select1, "field 'ivSelect1'"), R.id.iv_select1, "field 'ivSelect1'");
      target.ivSelect = finder.castView(finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'"), R.id.iv_select, "field 'ivSelect'");
      // recycleViewCamera is stored as it stands; any adapter or layout manager for it is not set
      // by bind.
      target.recycleViewCamera = finder.castView(finder.findRequiredView(source, R.id.recycleViewCamera, "field 'recycleViewCamera'"), R.id.recycleViewCamera, "field 'recycleViewCamera'");
      // rbSd, rbHd and their group radioGrop are plain fields. bind registers nothing on the group
      // or the buttons, so selection changes do not reach onClick through here.
      target.rbSd = finder.castView(finder.findRequiredView(source, R.id.rb_sd, "field 'rbSd'"), R.id.rb_sd, "field 'rbSd'");
      target.rbHd = finder.castView(finder.findRequiredView(source, R.id.rb_hd, "field 'rbHd'"), R.id.rb_hd, "field 'rbHd'");
      target.radioGrop = finder.castView(finder.findRequiredView(source, R.id.radioGrop, "field 'radioGrop'"), R.id.radioGrop, "field 'radioGrop'");
      target.btnHd = finder.castView(finder.findRequiredView(source, R.id.btn_hd, "field 'btnHd'"), R.id.btn_hd, "field 'btnHd'");
      // btnYuntai and btnClose start the second run of clickable views, each forwarding to the
      // same onClick.
      view = finder.findRequiredView(source, R.id.btn_yuntai, "field 'btnYuntai' and method 'onClick'");
      target.btnYuntai = finder.castView(view, R.id.btn_yuntai, "field 'btnYuntai'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
      target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Up, down, left and right each get their own listener instance. Because the debounce flag
      // is static, two presses on different arrows before the main thread runs the re-enable post
      // count as one click.
      view = finder.findRequiredView(source, R.id.btn_up, "field 'btnUp' and method 'onClick'");
      target.btnUp = finder.castView(view, R.id.btn_up, "field 'btnUp'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_down, "field 'btnDown' and method 'onClick'");
      target.btnDown = finder.castView(view, R.id.btn_down, "field 'btnDown'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onClick'");
      target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
      target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // layoutControlYuntai is stored between the arrow buttons and btnCenter; it is bound as a
      // field only, with no listener.
      target.layoutControlYuntai = finder.castView(finder.findRequiredView(source, R.id.layout_control_yuntai, "field 'layoutControlYuntai'"), R.id.layout_control_yuntai, "field 'layoutControlYuntai'");
      view = finder.findRequiredView(source, R.id.btn_center, "field 'btnCenter' and method 'onClick'");
      target.btnCenter = finder.castView(view, R.id.btn_center, "field 'btnCenter'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Zoom, focus and light are each bound as an out/in pair of separate views and listeners.
      // onClick must check the id to know both the control and its direction.
      view = finder.findRequiredView(source, R.id.btn_zoom_out, "field 'btnZoomOut' and method 'onClick'");
      target.btnZoomOut = finder.castView(view, R.id.btn_zoom_out, "field 'btnZoomOut'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_zoom_in, "field 'btnZoomIn' and method 'onClick'");
      target.btnZoomIn = finder.castView(view, R.id.btn_zoom_in, "field 'btnZoomIn'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_focus_out, "field 'btnFocusOut' and method 'onClick'");
      target.btnFocusOut = finder.castView(view, R.id.btn_focus_out, "field 'btnFocusOut'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_focus_in, "field 'btnFocusIn' and method 'onClick'");
      target.btnFocusIn = finder.castView(view, R.id.btn_focus_in, "field 'btnFocusIn'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_light_out, "field 'btnLightOut' and method 'onClick'");
      target.btnLightOut = finder.castView(view, R.id.btn_light_out, "field 'btnLightOut'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_light_in, "field 'btnLightIn' and method 'onClick'");
      target.btnLightIn = finder.castView(view, R.id.btn_light_in, "field 'btnLightIn'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // ivTalkState is a field only, placed between the light buttons and btnIndex.
      target.ivTalkState = finder.castView(finder.findRequiredView(source, R.id.iv_talk_state, "field 'ivTalkState'"), R.id.iv_talk_state, "field 'ivTalkState'");
      // btnIndex, btnPreset and btnCall each get a listener forwarding to onClick.
      view = finder.findRequiredView(source, R.id.btn_index, "field 'btnIndex' and method 'onClick'");
      target.btnIndex = finder.castView(view, R.id.btn_index, "field 'btnIndex'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_Preset, "field 'btnPreset' and method 'onClick'");
      target.btnPreset = finder.castView(view, R.id.btn_Preset, "field 'btnPreset'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onClick'");
      target.btnCall = finder.castView(view, R.id.btn_call, "field 'btnCall'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // rbHd1, rbSd1, rbVga and radioGrop2 form a second set of radio fields. rbVga1 is bound
      // further down, separate from these.
      target.rbHd1 = finder.castView(finder.findRequiredView(source, R.id.rb_hd1, "field 'rbHd1'"), R.id.rb_hd1, "field 'rbHd1'");
      target.rbSd1 = finder.castView(finder.findRequiredView(source, R.id.rb_sd1, "field 'rbSd1'"), R.id.rb_sd1, "field 'rbSd1'");
      target.rbVga = finder.castView(finder.findRequiredView(source, R.id.rb_vga, "field 'rbVga'"), R.id.rb_vga, "field 'rbVga'");
      target.radioGrop2 = finder.castView(finder.findRequiredView(source, R.id.radioGrop2, "field 'radioGrop2'"), R.id.radioGrop2, "field 'radioGrop2'");
      // btnLed and btnLight each get a click listener, unlike btnLightOut and btnLightIn, which
      // were bound earlier with their own listeners.
      view = finder.findRequiredView(source, R.id.btn_led, "field 'btnLed' and method 'onClick'");
      target.btnLed = finder.castView(view, R.id.btn_led, "field 'btnLed'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_light, "field 'btnLight' and method 'onClick'");
      target.btnLight = finder.castView(view, R.id.btn_light, "field 'btnLight'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // layoutRotate, layoutBrCon, layoutFocusattr and layoutZoomattr are containers stored as
      // fields only.
      target.layoutRotate = finder.castView(finder.findRequiredView(source, R.id.layout_rotate, "field 'layoutRotate'"), R.id.layout_rotate, "field 'layoutRotate'");
      target.layoutBrCon = finder.castView(finder.findRequiredView(source, R.id.layout_br_con, "field 'layoutBrCon'"), R.id.layout_br_con, "field 'layoutBrCon'");
      target.rbVga1 = finder.castView(finder.findRequiredView(source, R.id.rb_vga1, "field 'rbVga1'"), R.id.rb_vga1, "field 'rbVga1'");
      target.layoutFocusattr = finder.castView(finder.findRequiredView(source, R.id.layout_focusattr, "field 'layoutFocusattr'"), R.id.layout_focusattr, "field 'layoutFocusattr'");
      target.layoutZoomattr = finder.castView(finder.findRequiredView(source, R.id.layout_zoomattr, "field 'layoutZoomattr'"), R.id.layout_zoomattr, "field 'layoutZoomattr'");
      // btnLocalFile is the last view that gets both a field and a listener.
      view = finder.findRequiredView(source, R.id.btn_localFile, "field 'btnLocalFile' and method 'onClick'");
      target.btnLocalFile = finder.castView(view, R.id.btn_localFile, "field 'btnLocalFile'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // layout_control2 gets a click listener but no field, which is why its description names
      // only the method. unbind has no field to clear for it.
      view = finder.findRequiredView(source, R.id.layout_control2, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    /**
     * Writes null into each field bind assigned, in the same order, so the fields stop holding the
     * views. It does not remove the listeners set in bind, which still hold target. It does not
     * check that bind ran first; calling it again only repeats the null writes.
     */
    @Override public void unbind(T target) {
      target.btnBack = null;
      target.tvCameraPlace = null;
      target.btnCameraSet = null;
      target.titleLayout = null;
      target.activityCameraPlay = null;
      target.tvDate = null;
      target.tvWeek = null;
      target.titleLayout2 = null;
      target.btnScreen = null;
      target.btnVoice = null;
      target.btnMessage = null;
      target.btnHistory = null;
      target.btnRotateScreen = null;
      target.btnCamrea = null;
      target.btnTalk = null;
      target.btnVideo = null;
      target.cameraControlLayout = null;
      target.btnBack2 = null;
      target.tvCameraPlace2 = null;
      target.btnCameraMore = null;
      target.btnCameraGallay = null;
      target.titleLayout3 = null;
      target.btnCamrea2 = null;
      target.btnTalk2 = null;
      target.btnVideo2 = null;
      target.titleLayout4 = null;
      target.btnScreen2 = null;
      target.btnVoice2 = null;
      target.titleLayout5 = null;
      target.progressBar = null;
      target.preViewLayout = null;
      target.tvRecodTime = null;
      target.btnZhengzhi = null;
      target.btnFlip = null;
      target.btnMirror = null;
      target.btnRotate180 = null;
      target.svCameraLayout = null;
      target.tvAlarmInfo = null;
      target.alarmLayout = null;
      // animView is cleared like the cast fields; its missing cast in bind makes no difference
      // here.
      target.animView = null;
      target.ivIsNew = null;
      target.recycleView = null;
      target.ivAlarm = null;
      target.tvBrigthness = null;
      target.sbBrigthness = null;
      target.tvContrast = null;
      target.sbContrast = null;
      target.layoutTextureViewContent = null;
      target.textureView3 = null;
      target.layoutTextureView3 = null;
      target.textureView2 = null;
      target.layoutTextureView2 = null;
      target.textureView1 = null;
      target.layoutTextureView1 = null;
      target.textureView = null;
      target.layoutTextureView = null;
      target.ivSelect3 = null;
      target.ivSelect2 = null;
      target.ivSelect1 = null;
      target.ivSelect = null;
      target.recycleViewCamera = null;
      target.rbSd = null;
      target.rbHd = null;
      target.radioGrop = null;
      // btnHd is a field without a listener in bind, so clearing the field is the only undo it
      // needs.
      target.btnHd = null;
      target.btnYuntai = null;
      target.btnClose = null;
      target.btnUp = null;
      target.btnDown = null;
      target.btnLeft = null;
      target.btnRight = null;
      target.layoutControlYuntai = null;
      target.btnCenter = null;
      target.btnZoomOut = null;
      target.btnZoomIn = null;
      target.btnFocusOut = null;
      target.btnFocusIn = null;
      target.btnLightOut = null;
      target.btnLightIn = null;
      target.ivTalkState = null;
      target.btnIndex = null;
      target.btnPreset = null;
      target.btnCall = null;
      // Any field added to bind needs a matching null assignment here, or that field keeps its
      // view after unbind.
      target.rbHd1 = null;
      target.rbSd1 = null;
      target.rbVga = null;
      target.radioGrop2 = null;
      target.btnLed = null;
      target.btnLight = null;
      target.layoutRotate = null;
      target.layoutBrCon = null;
      target.rbVga1 = null;
      target.layoutFocusattr = null;
      target.layoutZoomattr = null;
      // btnLocalFile is the last field cleared; layout_control2, which bind handles last, has no
      // field and so has no entry.
      target.btnLocalFile = null;
    }
}
