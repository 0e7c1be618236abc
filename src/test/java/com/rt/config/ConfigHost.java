package com.rt.config;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.oblanor.R;
import com.rt.AppTest;
import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;
import com.rt.presenter.BasePresenter;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the configuration screens' tests share: the camera as the settings menu hands it over, and taps on lists. */
abstract class ConfigHost extends AppTest {
    static final String FRONT = "PPRT-100001-ABCDE";

    /** The intent the settings menu puts together for a logged-in camera. */
    Intent open(Class<? extends Activity> screen) {
        CameraBean bean = new CameraBean("02:52:54:10:00:01", "Front door", FRONT, "127.0.0.11");
        bean.setOnLineState(10);
        return new Intent(app, screen).putExtra("CameraBean", bean);
    }

    /** Takes the camera off line before any screen opens (so none hears of it), for a request it will not answer. */
    void silentCamera() {
        RTNativeCaller.setCameraOnline(FRONT, false);
        run(100);
    }

    /** Lets the screens' wait for an answer run out (the app's clock only), then brings the camera back. */
    void waitOut() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BasePresenter.TIMEOUT));
        RTNativeCaller.setCameraOnline(FRONT, true);
        run(50);
    }

    String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    void toast(int res) {
        assertEquals(app.getString(res), ShadowToast.getTextOfLatestToast());
    }

    /** The list of the picker dialog (MyDialog) the screen shows, or null while none shows. */
    RecyclerView picker(AppCompatActivity a) {
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("select");
        return d == null || d.getDialog() == null ? null : (RecyclerView) d.getDialog().findViewById(R.id.recycleView);
    }

    /** Taps the row at position of a list on the screen, or of its picker dialog when list is 0. */
    void pick(AppCompatActivity a, int list, int position) {
        run(50);
        RecyclerView rv = list != 0 ? (RecyclerView) a.findViewById(list) : picker(a);
        rv.scrollToPosition(position);
        run(50);
        click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Taps a row that asks first, then the dialog's OK. */
    void confirm(Activity a, int row) {
        click(a.findViewById(row));
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Hands the result a finished screen set back to the screen that started it, as Android does. */
    void giveBack(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        run(50);
    }
}
