/*
 * Saves two cameras, starts MainActivity through the AppTest host, waits until the main list shows
 * both in the online state, and then checks their order. rows re-measures and lays out the list
 * after each scrollToPosition so the row at that position is bound and findViewByPosition returns
 * it.
 */
package com.rt;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.oblanor.R;
import com.rt.model.DataBaseHelper;
import com.rt.ui.activity.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class AppStartTest extends AppTest {

    /** Each row of the main list as "place | name | state text" (scrolled into view one by one). */
    static List<String> rows(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recycleView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Exact specs taken from the list's current size keep its bounds unchanged while the
            // rows inside are laid out again.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            View row = list.getLayoutManager().findViewByPosition(i);
            rows.add(((TextView) row.findViewById(R.id.tv_cameraPlace)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.tv_cameraName)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.tv_cameraState)).getText());
        }
        return rows;
    }

    @Test
    public void startsWithTheSavedCamerasAndLogsEachIn() {
        DataBaseHelper db = DataBaseHelper.getInstance(app);
        db.createCamera("Front door", "PPRT-100001-ABCDE", "admin", "YOUR_DEFAULT_PASSWORD", "Hall", "", "");
        db.createCamera("Garden", "PPRT-100002-BCDEF", "admin", "YOUR_DEFAULT_PASSWORD", "Yard", "", "");

        MainActivity main = launch(MainActivity.class);
        assertNotNull("the app starts its service", service(P2PService.class));
        String online = app.getResources().getStringArray(R.array.strDeviceState)[10];
        // The rows are rebuilt on each check because state texts change as the host steps the
        // looper; the host fails after 10 s.
        runUntil("both cameras online", () -> rows(main).size() == 2
                && rows(main).get(0).endsWith(online) && rows(main).get(1).endsWith(online));
        // the newest camera comes first
        assertEquals("Yard | Garden | " + online, rows(main).get(0));
        assertEquals("Hall | Front door | " + online, rows(main).get(1));
    }
}
