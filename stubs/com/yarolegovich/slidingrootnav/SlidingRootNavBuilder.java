package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/*
 * Stand-in for com.yarolegovich.slidingrootnav.SlidingRootNavBuilder of the SlidingRootNav library
 * (com.yarolegovich:sliding-root-nav, not served by any registry here).
 * inject() takes the activity's content view out of android.R.id.content and puts a
 * SlidingRootNavLayout there, holding the inflated menu layout behind that content. Sizes are in dp.
 * The toolbar gets a hamburger toggle that opens and closes the menu.
 */
public class SlidingRootNavBuilder {

    private final Activity activity;
    private Toolbar toolbar;
    private boolean menuOpened;
    private Bundle savedState;
    private int dragDistanceDp = 180;
    private float rootViewScale = 1f;
    private int rootViewElevationDp;
    private int rootViewYTranslationDp;
    private int menuLayoutRes;

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingRootNavBuilder withToolbarMenuToggle(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    public SlidingRootNavBuilder withMenuOpened(boolean opened) {
        this.menuOpened = opened;
        return this;
    }

    /** The activity's saved state: when given, the restored layout decides whether the menu is open. */
    public SlidingRootNavBuilder withSavedState(Bundle state) {
        this.savedState = state;
        return this;
    }

    public SlidingRootNavBuilder withDragDistance(int dp) {
        this.dragDistanceDp = dp;
        return this;
    }

    public SlidingRootNavBuilder withRootViewScale(float scale) {
        this.rootViewScale = scale;
        return this;
    }

    public SlidingRootNavBuilder withRootViewElevation(int dp) {
        this.rootViewElevationDp = dp;
        return this;
    }

    public SlidingRootNavBuilder withRootViewYTranslation(int dp) {
        this.rootViewYTranslationDp = dp;
        return this;
    }

    public SlidingRootNavBuilder withMenuLayout(int layoutRes) {
        this.menuLayoutRes = layoutRes;
        return this;
    }

    public SlidingRootNavLayout inject() {
        ViewGroup contentFrame = activity.findViewById(android.R.id.content);
        View content = contentFrame.getChildAt(0);
        contentFrame.removeView(content);

        final SlidingRootNavLayout layout = new SlidingRootNavLayout(activity);
        View menu = LayoutInflater.from(activity).inflate(menuLayoutRes, layout, false);
        layout.setViews(menu, content);
        float density = activity.getResources().getDisplayMetrics().density;
        layout.setGeometry(dragDistanceDp * density, rootViewScale, rootViewElevationDp * density,
                rootViewYTranslationDp * density);
        contentFrame.addView(layout);

        if (toolbar != null) {
            DrawerArrowDrawable toggle = new DrawerArrowDrawable(toolbar.getContext());
            toolbar.setNavigationIcon(toggle);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layout.isMenuClosed()) {
                        layout.openMenu();
                    } else {
                        layout.closeMenu();
                    }
                }
            });
            layout.setToggleDrawable(toggle);
        }
        // Without saved state the menu starts as withMenuOpened says; with it, the window restores
        // the layout's own saved open/closed state after onCreate.
        layout.setMenuOpened(savedState == null && menuOpened);
        return layout;
    }
}
