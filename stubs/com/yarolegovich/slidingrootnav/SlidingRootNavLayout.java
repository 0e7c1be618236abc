package com.yarolegovich.slidingrootnav;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewCompat;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for com.yarolegovich.slidingrootnav.SlidingRootNavLayout of the SlidingRootNav library
 * (com.yarolegovich:sliding-root-nav, not served by any registry here).
 * Holds the menu view behind the activity's content view. Opening slides the content to the right by
 * the drag distance, scales it, moves it down and raises it; the menu shows in the uncovered strip.
 * The content is dragged horizontally by touch (from anywhere on the screen) or moved by
 * openMenu/closeMenu (the toolbar toggle), and DragStateListeners hear when a move starts and
 * where it settled.
 */
public class SlidingRootNavLayout extends FrameLayout {

    /** Fixed view id, so the window saves and restores whether the menu was open. */
    static final int LAYOUT_ID = 0x0f5a0001;
    private static final long ANIMATION_MS = 200;

    private final int touchSlop;
    private final List<DragStateListener> dragStateListeners = new ArrayList<>();

    private View menuView;
    private View contentView;
    private float dragDistance;
    private float rootViewScale = 1f;
    private float rootViewElevation;
    private float rootViewYTranslation;
    private DrawerArrowDrawable toggleDrawable;

    /** 0 = closed, 1 = open. */
    private float progress;
    private ValueAnimator animator;

    private boolean isDragging;
    private float downX, downY, lastX, dragStartX, dragStartProgress, lastDx;

    public SlidingRootNavLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setId(LAYOUT_ID);
    }

    void setViews(View menuView, View contentView) {
        this.menuView = menuView;
        this.contentView = contentView;
        addView(menuView);
        addView(contentView);
    }

    void setGeometry(float dragDistancePx, float rootViewScale, float elevationPx, float yTranslationPx) {
        this.dragDistance = dragDistancePx;
        this.rootViewScale = rootViewScale;
        this.rootViewElevation = elevationPx;
        this.rootViewYTranslation = yTranslationPx;
    }

    void setToggleDrawable(DrawerArrowDrawable drawable) {
        this.toggleDrawable = drawable;
        applyProgress(progress);
    }

    public void addDragStateListener(DragStateListener listener) {
        dragStateListeners.add(listener);
    }

    void openMenu() {
        moveTo(1f, true);
    }

    public void closeMenu() {
        moveTo(0f, true);
    }

    boolean isMenuClosed() {
        return progress == 0f;
    }

    /** Opens or closes at once, without animation and without telling the listeners. */
    void setMenuOpened(boolean opened) {
        if (animator != null) {
            animator.cancel();
        }
        applyProgress(opened ? 1f : 0f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyProgress(progress); // the scale pivot follows the content's height
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging && shouldStartDrag(ev)) {
                    startDrag(ev);
                }
                return isDragging;
            default:
                return isDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing below took the touch: keep it, a drag may start from here.
                onDown(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging) {
                    if (!shouldStartDrag(ev)) return true;
                    startDrag(ev);
                }
                float p = dragStartProgress + (ev.getX() - dragStartX) / dragDistance;
                applyProgress(Math.max(0f, Math.min(1f, p)));
                if (ev.getX() != lastX) lastDx = ev.getX() - lastX;
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    // Settle the way the finger last moved.
                    boolean open = lastDx != 0 ? lastDx > 0 : progress > 0.5f;
                    moveTo(open ? 1f : 0f, false);
                }
                return true;
            default:
                return true;
        }
    }

    private void onDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        lastX = downX;
        lastDx = 0;
        isDragging = false;
    }

    private boolean shouldStartDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) return false;
        return (dx > 0 && progress < 1f) || (dx < 0 && progress > 0f);
    }

    private void startDrag(MotionEvent ev) {
        boolean wasMoving = animator != null;
        if (animator != null) {
            animator.cancel();
        }
        isDragging = true;
        dragStartX = ev.getX();
        dragStartProgress = progress;
        lastX = ev.getX();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (!wasMoving) {
            for (DragStateListener l : new ArrayList<>(dragStateListeners)) l.onDragStart();
        }
    }

    /**
     * Animates to target (0 or 1) and then tells the listeners where it settled. byCall: started by
     * openMenu/closeMenu, which also report the start (a drag reported it when it began).
     */
    private void moveTo(float target, boolean byCall) {
        boolean wasMoving = animator != null;
        if (animator != null) {
            animator.cancel();
        }
        if (progress == target) {
            if (!byCall || wasMoving) notifyDragEnd();
            return;
        }
        if (byCall && !wasMoving) {
            for (DragStateListener l : new ArrayList<>(dragStateListeners)) l.onDragStart();
        }
        final ValueAnimator a = ValueAnimator.ofFloat(progress, target);
        a.setDuration(ANIMATION_MS);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator va) {
                applyProgress((Float) va.getAnimatedValue());
            }
        });
        a.addListener(new AnimatorListenerAdapter() {
            boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == a) animator = null;
                if (!canceled) notifyDragEnd();
            }
        });
        animator = a;
        a.start();
    }

    private void notifyDragEnd() {
        boolean opened = !isMenuClosed();
        for (DragStateListener l : new ArrayList<>(dragStateListeners)) l.onDragEnd(opened);
    }

    private void applyProgress(float p) {
        progress = p;
        if (contentView != null) {
            float scale = 1f - (1f - rootViewScale) * p;
            contentView.setPivotX(0f);
            contentView.setPivotY(contentView.getHeight() / 2f);
            contentView.setScaleX(scale);
            contentView.setScaleY(scale);
            contentView.setTranslationX(dragDistance * p);
            contentView.setTranslationY(rootViewYTranslation * p);
            ViewCompat.setElevation(contentView, rootViewElevation * p);
        }
        if (menuView != null) {
            // Hidden while closed, so it takes no touch that the content lets through.
            menuView.setVisibility(p > 0f ? View.VISIBLE : View.INVISIBLE);
        }
        if (toggleDrawable != null) {
            toggleDrawable.setProgress(p);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("superState", super.onSaveInstanceState());
        state.putBoolean("isOpened", progress >= 0.5f);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("superState"));
            setMenuOpened(bundle.getBoolean("isOpened"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }
}
