package com.rt.presenter.textureview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;

/**
 * The video surface of the live screen. It does not handle gestures itself: while touching is
 * allowed (setIsCanTouch(true)) it consumes no touch, so they reach the parent layout, whose
 * listener selects the picture, toggles full screen and turns swipes into PTZ moves. While it is
 * not allowed, the view takes the touches and ignores them, so the picture answers no gesture.
 */
public class CustomTextureView extends TextureView {

    private boolean isCanTouch = true;

    public CustomTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsCanTouch(boolean canTouch) {
        this.isCanTouch = canTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !isCanTouch;
    }
}
