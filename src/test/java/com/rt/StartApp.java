/*
 * Launches the main screen and dismisses a startup dialog if one is showing. It then waits until
 * each camera row reports a settled state. Finally it prints the rows and draws the whole window
 * into a PNG. Results go to standard output, not to assertions.
 */
package com.rt;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.oblanor.R;
import com.rt.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command (README): starts the app as Android would, with the stand-in cameras, and shows what its main
 * screen shows. Run it with: mvn -q test -Dtest=StartApp -Dquiet.tests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        MainActivity main = launch(MainActivity.class);
        System.out.println("== " + main.getTitle() + " started; service running: " + (service(P2PService.class) != null));
        Dialog found = ShadowDialog.getLatestDialog();
        // A dialog may or may not be up at start. It is read and closed through its OK button only
        // while it is still showing.
        if (found != null && found.isShowing()) {
            run(1000);
            System.out.println("Dialog: " + ((TextView) found.findViewById(R.id.rt_message)).getText());
            System.out.println("(a user taps OK)");
            click(found.findViewById(R.id.rt_OK));
        }
        String[] states = app.getResources().getStringArray(R.array.strDeviceState);
        // The wait ends once the list has rows and none of them ends with the first or third entry
        // of strDeviceState. Rows ending with those entries count as not yet answered.
        runUntil("each camera answered", () -> {
            List<String> rows = AppStartTest.rows(main);
            for (String row : rows) {
                if (row.endsWith(" | " + states[0]) || row.endsWith(" | " + states[2])) return false;
            }
            return !rows.isEmpty();
        });
        System.out.println("Main screen (place | name | state):");
        for (String row : AppStartTest.rows(main)) System.out.println("  " + row);

        ((android.support.v7.widget.RecyclerView) main.findViewById(R.id.recycleView)).scrollToPosition(0);
        run(100);
        View screen = main.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File png = new File("target/main-screen.png");
        // try-with-resources closes the stream even if compression throws. The path is relative to
        // the working directory.
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: " + png.getAbsolutePath());
    }
}
