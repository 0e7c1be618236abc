/*
 * Contract for TF card video playback: split layout, window and window manager access, an
 * end-of-video flag, and the second TextureView.
 */
package com.rt.presenter.view;

import android.view.TextureView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public interface TFCardVideoPlayView extends BaseView {
    /**
     * Layout parameters for the split arrangement come back to the view, which applies them.
     */
    void setSpliteCallBack(RelativeLayout.LayoutParams lp);

    Window getMyWindow();

    WindowManager getMyWindowManager();

    void loadVideoEnd(boolean isEnd);

    TextureView getTextTureViewRight();
}
