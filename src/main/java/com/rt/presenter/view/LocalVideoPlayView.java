/*
 * Contract for local video playback: surface layout parameters, total duration, and access to the
 * window manager.
 */
package com.rt.presenter.view;

import android.view.WindowManager;
import android.widget.RelativeLayout;

public interface LocalVideoPlayView extends BaseView {
    void setInitTextureViewSizeCallBack(RelativeLayout.LayoutParams lp);

    /**
     * The total duration arrives as an int.
     */
    void getTotalPtsCallBack(int duration);

    WindowManager getMyWindowManager();
}
