/*
 * Covers the phone's file list, the file viewer and the local video player. fileList saves the
 * Front door camera, writes three files with set times, two for Front door and one for Garden,
 * opens LocalFileActivity and waits for five rows, a header per camera and a row per file; rows
 * turns each laid-out child into a string so whole lists can be compared. The player tests start
 * LocalVideoPlayActivity directly and fire the VideoView's error listener, after which the app's
 * own player takes over on a TextureView or reports that the file cannot be opened.
 */
package com.rt.media;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.oblanor.R;
import com.rt.model.DataBaseHelper;
import com.rt.other.common.ContentCommon;
import com.rt.ui.activity.LocalFileActivity;
import com.rt.ui.activity.LocalVideoPlayActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-3: the phone's files, the viewer and the local video player. */
public class LocalFilesTest extends MediaHost {
    /**
     * Set by fileList so the tests can check existence and shared URIs after the list changes.
     */
    File older;
    File video;
    File garden;

    /** Two files of the saved Front door camera and one of the Garden camera; the list of them as the app shows it. */
    private RecyclerView fileList() throws IOException {
        DataBaseHelper.getInstance(app).createCamera("Front door", FRONT, "admin", "x", "Hall", "", "");
        // Times 3 s, 2 s and 1 s before now; the expected order puts the newer video above the
        // older snapshot within Front door.
        long now = System.currentTimeMillis();
        older = snapshot(FRONT, "2024-05-01_10-00-00", now - 3000);
        video = recording(FRONT, "2024-05-01_10-05-00", 1, now - 2000);
        garden = snapshot(GARDEN, "2024-05-01_11-00-00", now - 1000);
        RecyclerView list = launch(LocalFileActivity.class).findViewById(R.id.recycleView);
        // Counts laid-out children, so all five rows must be on screen.
        runUntil("files listed", () -> rows(list).size() == 5);
        return list;
    }

    /** Each row: "# " and the group's camera, or a file's shown name. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView head = list.getChildAt(i).findViewById(R.id.tv_cameraName);
            TextView name = list.getChildAt(i).findViewById(R.id.tv_MedaiName);
            // Header rows have tv_cameraName, file rows tv_MedaiName; newlines in a shown name
            // become underscores so each name compares as one line.
            rows.add(head != null ? "# " + head.getText() : name.getText().toString().replace('\n', '_'));
        }
        return rows;
    }

    private static View row(RecyclerView list, String name) {
        // An unknown name gives index -1, and getChildAt returns null for it.
        return list.getChildAt(rows(list).indexOf(name));
    }

    @Test
    public void filesAreGroupedByCameraSharedAndDeleted() throws IOException {
        RecyclerView list = fileList();
        Activity screen = (Activity) list.getContext();
        String shown = String.join("|", rows(list));
        // Front door's header adds its saved place as "-(Hall)"; Garden has no saved camera and
        // shows only its ID.
        assertTrue(shown, shown.contains("# " + FRONT + "-(Hall)|2024-05-01_10-05-00.mp4|2024-05-01_10-00-00.jpg"));
        assertTrue(shown, shown.contains("# " + GARDEN + "|2024-05-01_11-00-00.jpg"));

        click(row(list, "2024-05-01_10-05-00.mp4"));
        click(dialogButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(Uri.fromFile(video), sharedFile(screen, "video/*"));

        // A long press starts a selection with the older snapshot, the click adds the Garden one,
        // and delete with the positive button removes both; the Garden header goes with its last
        // file.
        longPress(row(list, "2024-05-01_10-00-00.jpg"));
        click(row(list, "2024-05-01_11-00-00.jpg"));
        click(screen.findViewById(R.id.layout_delete));
        click(dialogButton(DialogInterface.BUTTON_POSITIVE));
        runUntil("list reloaded", () -> rows(list).size() == 2);
        assertEquals(Arrays.asList("# " + FRONT + "-(Hall)", "2024-05-01_10-05-00.mp4"), rows(list));
        assertFalse(older.exists() || garden.exists());
        assertTrue(video.exists());
    }

    @Test
    public void theViewerSharesTheFileShownSwipesAndPlaysAVideo() throws IOException {
        RecyclerView list = fileList();
        List<String> files = new ArrayList<>(rows(list));
        files.removeIf(r -> r.startsWith("# "));
        click(row(list, "2024-05-01_10-00-00.jpg"));
        click(dialogButton(DialogInterface.BUTTON_POSITIVE));
        Activity viewer = follow((Activity) list.getContext());
        TextView title = viewer.findViewById(R.id.local_filename_tv);
        assertEquals("2024-05-01_10-00-00.jpg", title.getText().toString());
        // The counter is 1-based over the three file rows in list order, headers removed.
        assertEquals((files.indexOf("2024-05-01_10-00-00.jpg") + 1) + "/3",
                ((TextView) viewer.findViewById(R.id.local_numPage_tv)).getText().toString());

        click(viewer.findViewById(R.id.btn_share));
        assertEquals(Uri.fromFile(older), sharedFile(viewer, "image/*"));

        ((ViewPager) viewer.findViewById(R.id.local_view_pager)).setCurrentItem(files.indexOf("2024-05-01_10-05-00.mp4"));
        // run(20) lets the page change update the title.
        run(20);
        assertEquals("2024-05-01_10-05-00.mp4", title.getText().toString());
        click(viewer.findViewById(R.id.btn_videoPlay));
        Activity player = follow(viewer);
        assertEquals(video.getAbsolutePath(), ((TextView) player.findViewById(R.id.tv_fileName)).getText().toString());
    }

    @Test
    public void snapshotsOfTheSameSecondsAndARecordingNamedWithoutACameraAreListed() throws IOException {
        // Rounded down to a whole second so i % 3 spreads the 100 snapshots over three exact
        // times, many sharing one.
        long now = System.currentTimeMillis() / 1000 * 1000;
        for (int i = 0; i < 100; i++) snapshot(GARDEN, "2024-05-01_11-00-" + i, now - i % 3 * 1000);
        // clip.mp4 carries no camera ID in its name.
        File clip = new File(ContentCommon.PHONE_RECORD_PATH, "clip.mp4");
        clip.getParentFile().mkdirs();
        assertTrue(clip.createNewFile());
        RecyclerView list = launch(LocalFileActivity.class).findViewById(R.id.recycleView);
        // 103 items are 100 snapshots, the clip and one header for each of the two groups.
        runUntil("two groups listed", () -> list.getAdapter().getItemCount() == 103);
    }

    /** The player as MediaShowActivity opens it, after the system player reports that it cannot play the file. */
    private LocalVideoPlayActivity playWhenSystemPlayerFails(File file) {
        LocalVideoPlayActivity player = launch(LocalVideoPlayActivity.class,
                new Intent(app, LocalVideoPlayActivity.class).putExtra("fileName", file.getAbsolutePath()));
        shown(player);
        VideoView system = player.findViewById(R.id.videoView);
        assertEquals(file.getAbsolutePath(), shadowOf(system).getVideoURIString());
        // Fires the VideoView's error listener with MEDIA_ERROR_UNKNOWN; run(20) gives the app
        // time to switch players.
        shadowOf(system).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        run(20);
        return player;
    }

    @Test
    public void theVendorPlayerTakesOverWithTimeAndSeekBar() throws IOException {
        File file = recording(FRONT, "2024-05-01_10-05-00", 30, System.currentTimeMillis());
        LocalVideoPlayActivity player = playWhenSystemPlayerFails(file);
        assertEquals(app.getString(R.string.use_my_video_play), toast());
        assertEquals(View.VISIBLE, player.findViewById(R.id.textureView).getVisibility());

        SeekBar bar = player.findViewById(R.id.sb_video);
        // A recording made with 30 is read as 30 long, so the bar's max is 30 and the total shows
        // 00:00:30.
        runUntil("length known", () -> bar.getMax() == 30);
        assertEquals("00:00:30", ((TextView) player.findViewById(R.id.tv_totalTime)).getText().toString());
        TextView time = player.findViewById(R.id.tv_currentTime);
        runUntil("time runs", () -> time.getText().toString().equals("00:00:01") && bar.getProgress() == 1);

        bar.setProgress(28);
        // setProgress alone does not call onStopTrackingTouch, so it is called by hand; the seek
        // to 28 of 30 then runs to the end, which finishes the player.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        runUntil("the end closes the player", player::isFinishing);
    }

    @Test
    public void aFileNeitherPlayerCanOpenIsReported() throws IOException {
        File file = new File(ContentCommon.PHONE_RECORD_PATH, FRONT + "_2024-05-01_10-05-00.mp4");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A video's name and folder but text content, so neither player can open it.
            out.write("not a video".getBytes());
        }
        playWhenSystemPlayerFails(file);
        // The expected toast is matched exactly as the app shows it.
        runUntil("open failure reported", () -> "file open faile".equals(toast()));
    }
}
