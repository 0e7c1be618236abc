package org.libsdl.app;

import android.support.v7.app.AppCompatActivity;

/*
 * Stand-in for org.libsdl.app.SDLActivity, the Java Activity of SDL2 (Simple DirectMedia Layer),
 * which the app ships as source beside the native libSDL2.so/libmain.so. It is the base of
 * CameraPlayActivity, TFCardVideoPlayActivity and LocalVideoPlayActivity. None of its SDL members
 * (surface, native calls, SDL main thread) are used: those screens set their own content view and
 * render through the vendor decoder. So this is a plain activity (AppCompat, for the support
 * AlertDialog those screens use) plus cloaseLoadDialog(), which CameraPlayActivity calls on it.
 */
public class SDLActivity extends AppCompatActivity {

    /**
     * Closes the "loading" dialog that the app's other screens get from BaseActivity. The player
     * screens never open one, so there is nothing to close.
     */
    public void cloaseLoadDialog() {
    }
}
