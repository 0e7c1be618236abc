package com.rt.media;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import com.oblanor.R;
import com.rt.AppTest;
import com.rt.model.DataBaseHelper;
import com.rt.ui.activity.MainActivity;
import com.rt.ui.activity.TFCardVideoSearchActivity;
import com.rt.ui.activity.TFCardVideoPlayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ProbeTest extends AppTest {
    @Test
    public void probe() {
        DataBaseHelper.getInstance(app).createCamera("Front door", "PPRT-100001-ABCDE", "admin", "YOUR_DEFAULT_PASSWORD", "Hall", "", "");
        long t0 = System.currentTimeMillis();
        MainActivity main = launch(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.recycleView);
        String online = app.getResources().getStringArray(R.array.strDeviceState)[10];
        runUntil("online", () -> list.getChildCount() == 1 && ((TextView) list.getChildAt(0).findViewById(R.id.tv_cameraState)).getText().toString().equals(online));
        System.out.println("PROBE online after " + (System.currentTimeMillis() - t0));
        run(500);
        View row = list.getChildAt(0);
        System.out.println("PROBE videoInfo vis " + row.findViewById(R.id.btn_videoInfo).getVisibility());
        click(row.findViewById(R.id.btn_videoInfo));
        Activity tf = follow(main);
        System.out.println("PROBE tf " + tf);
        RecyclerView rv = tf.findViewById(R.id.recycleView);
        run(1000);
        System.out.println("PROBE tf count " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount() + " text " + ((TextView) tf.findViewById(R.id.tv_Video)).getText() + " h=" + rv.getHeight());
        System.out.println("PROBE dialog " + ShadowDialog.getLatestDialog());
    }
}
