/*
 * Connects LocalVideoPlayActivity's ten view fields to the views of its layout when
 * ButterKnife.bind(this) runs, and nulls them in unbind. No listeners are attached here; the
 * activity sets its seek bar, chronometer and player callbacks itself.
 */
package com.rt.ui.activity;

import android.opengl.GLSurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.oblanor.R;

/**
 * T may be LocalVideoPlayActivity or a subclass; bind writes the activity's package-visible fields
 * directly.
 */
public class LocalVideoPlayActivity$$ViewBinder<T extends LocalVideoPlayActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is required: findRequiredView throws if the id is missing from source, and
     * castView throws if the view is not the field's type, naming the field in the message. Both
     * time displays are Chronometer views, not TextViews, and the activity relies on that for its
     * once-a-second tick.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.surfaceView = (GLSurfaceView) finder.castView((View) finder.findRequiredView(source, R.id.surfaceView, "field 'surfaceView'"), R.id.surfaceView, "field 'surfaceView'");
        target.videoView = (VideoView) finder.castView((View) finder.findRequiredView(source, R.id.videoView, "field 'videoView'"), R.id.videoView, "field 'videoView'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
        target.tvCurrentTime = (Chronometer) finder.castView((View) finder.findRequiredView(source, R.id.tv_currentTime, "field 'tvCurrentTime'"), R.id.tv_currentTime, "field 'tvCurrentTime'");
        target.sbVideo = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.sb_video, "field 'sbVideo'"), R.id.sb_video, "field 'sbVideo'");
        target.tvTotalTime = (Chronometer) finder.castView((View) finder.findRequiredView(source, R.id.tv_totalTime, "field 'tvTotalTime'"), R.id.tv_totalTime, "field 'tvTotalTime'");
        target.rlayoutContent = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlayout_content, "field 'rlayoutContent'"), R.id.rlayout_content, "field 'rlayoutContent'");
        target.textureView = (TextureView) finder.castView((View) finder.findRequiredView(source, R.id.textureView, "field 'textureView'"), R.id.textureView, "field 'textureView'");
        target.tvFileName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fileName, "field 'tvFileName'"), R.id.tv_fileName, "field 'tvFileName'");
    }

    /**
     * Nulls every bound field in the same order as bind, releasing the references to the views.
     */
    @Override public void unbind(T target) {
        target.surfaceView = null;
        target.videoView = null;
        target.tvTitle = null;
        target.progressBar = null;
        target.tvCurrentTime = null;
        target.sbVideo = null;
        target.tvTotalTime = null;
        target.rlayoutContent = null;
        target.textureView = null;
        target.tvFileName = null;
    }
}
