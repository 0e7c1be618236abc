package com.rt.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.oblanor.R;

/**
 * Common base of the app's screens: the "loading" dialog shown while a camera request is pending,
 * hiding the soft keyboard, and whether the screen is stopped.
 */
public class BaseActivity extends AppCompatActivity {

    /** True between onStop and the next onStart. */
    protected boolean isStop = false;

    private ProgressDialog loadDialog;

    @Override
    protected void onStart() {
        super.onStart();
        isStop = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;
    }

    @Override
    protected void onDestroy() {
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
        super.onDestroy();
    }

    public void showLoadDialog(String title) {
        if (loadDialog == null) {
            loadDialog = new ProgressDialog(this);
            loadDialog.setMessage(getResources().getString(R.string.loading));
        }
        loadDialog.setTitle(title);
        loadDialog.show();
    }

    /** Closes the loading dialog if one shows; callable from any thread. */
    public void cloaseLoadDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadDialog != null && loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
            }
        });
    }

    public void hideSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
