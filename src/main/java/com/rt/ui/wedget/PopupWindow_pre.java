package com.rt.ui.wedget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.PopupWindow;

import com.oblanor.R;

/**
 * PTZ preset picker of the live screen: a grid of the preset numbers 1..PRESET_COUNT. A tap hands
 * back the preset number and its "call" PTZ command (preset n: call = 31 + 2 * (n - 1); the live
 * screen sends that command for "call" and command - 1 for "set"), then closes the window. While it
 * shows, the activity's window is dimmed.
 */
public class PopupWindow_pre extends PopupWindow {

    public static final int PRESET_COUNT = 16;
    /** PTZ command that calls preset 1; preset n is FIRST_CALL_COMMAND + 2 * (n - 1). */
    public static final int FIRST_CALL_COMMAND = 31;

    private final Window window;
    private PreButtonOnClickListener preButtonOnClickListener;

    public interface PreButtonOnClickListener {
        void preButtonOnClick(int index, int commed);
    }

    public PopupWindow_pre(Activity activity, Window window) {
        super(activity);
        this.window = window;
        View content = LayoutInflater.from(activity).inflate(R.layout.popup_window_pre, null);
        GridLayout grid = content.findViewById(R.id.pre_grid);
        int size = (int) (56 * activity.getResources().getDisplayMetrics().density);
        for (int i = 1; i <= PRESET_COUNT; i++) {
            final int index = i;
            Button button = new Button(activity);
            button.setText(String.valueOf(index));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            button.setLayoutParams(params);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (preButtonOnClickListener != null) {
                        preButtonOnClickListener.preButtonOnClick(index, FIRST_CALL_COMMAND + 2 * (index - 1));
                    }
                    dismiss();
                }
            });
            grid.addView(button);
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    public void setPreButtonOnClickListener(PreButtonOnClickListener listener) {
        this.preButtonOnClickListener = listener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        setWindowAlpha(0.5f);
        super.showAtLocation(parent, gravity, x, y);
    }

    private void setWindowAlpha(float alpha) {
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }
}
