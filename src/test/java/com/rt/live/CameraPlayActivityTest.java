/*
 * Robolectric checks of the live-view screen as a user reaches it from the main camera list. Each
 * case saves two cameras and launches MainActivity until both rows show a visible preview button.
 * It then taps Front door's button, rebuilds the started Intent through a Parcel, hands the
 * TextureView a SurfaceTexture and waits until the progress bar is gone. Assertions read the
 * screen's views and, by reflection, per-camera fields in RTNativeCaller's static cameras map. The
 * helpers depend on order: loggedIn sets main, preview sets live, and v, text, icon and surface
 * look views up in live only.
 */
package com.rt.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioTrack;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.oblanor.R;
import com.rt.AppTest;
import com.rt.model.DataBaseHelper;
import com.rt.model.RTNativeCaller;
import com.rt.other.bean.CameraBean;
import com.rt.other.common.ContentCommon;
import com.rt.other.utils.SaveData;
import com.rt.other.utils.SoundPlayUtils;
import com.rt.ui.activity.CameraAlarmLogActivity;
import com.rt.ui.activity.CameraNameSetActivity;
import com.rt.ui.activity.CameraPlayActivity;
import com.rt.ui.activity.CameraSetMenuActivity;
import com.rt.ui.activity.LocalFileActivity;
import com.rt.ui.activity.MainActivity;
import com.rt.ui.activity.MediaShowActivity;
import com.rt.ui.activity.TFCardVideoSearchActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live view (issue 5): CameraPlayActivity opened from a logged-in camera's row on the main list. */
public class CameraPlayActivityTest extends AppTest {
    /**
     * Device IDs saved by loggedIn; they key both the cameras map read by camera() and the
     * CameraBean tags matched by row().
     */
    static final String FRONT = "PPRT-100001-ABCDE";
    static final String GARDEN = "PPRT-100002-BCDEF";
    /**
     * Set by loggedIn and then preview; before preview has run, live is null and every view helper
     * throws NullPointerException.
     */
    MainActivity main;
    CameraPlayActivity live;

    /**
     * The unchecked cast lets the caller's variable type choose the view type; a mismatch surfaces
     * as ClassCastException where the result is assigned, not inside this method.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T v(int id) {
        return (T) live.findViewById(id);
    }

    /**
     * The id must name a TextView or a subclass of it, such as a Button or a Chronometer.
     */
    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    /**
     * Gives the resource id Robolectric recorded when the ImageView's current drawable was made,
     * so callers compare it with R.mipmap ids to tell which icon state is shown.
     */
    private int icon(int id) {
        return shadowOf(((ImageView) v(id)).getDrawable()).getCreatedFromResId();
    }

    /** What the camera behind the stand-in holds where the app reads nothing back (PTZ position, stream, clock, talk). */
    private static Object camera(String did, String field) {
        // The map is static, hence get(null). Only reflective failures, such as a misspelt field
        // name, become AssertionError; a device ID with no entry leaves c null and throws
        // NullPointerException instead.
        try {
            Field f = RTNativeCaller.class.getDeclaredField("cameras");
            f.setAccessible(true);
            Object c = ((Map<?, ?>) f.get(null)).get(did);
            // The map's value type is not known here, so the field is looked up on the runtime
            // class of the entry.
            Field g = c.getClass().getDeclaredField(field);
            g.setAccessible(true);
            return g.get(c);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The row of camera did in a list whose rows carry their CameraBean as tag (on the row or on the view id). */
    private static View row(RecyclerView list, int id, String did) {
        // With id 0 each row view itself is checked, otherwise its child with that id. Only
        // visible views count, so a row whose preview button is still hidden is not returned;
        // loggedIn relies on this. Each checked view must carry a CameraBean tag. Only children
        // the RecyclerView currently holds are seen, and null means no match, which runUntil
        // conditions read as not yet.
        for (int i = 0; i < list.getChildCount(); i++) {
            View b = id == 0 ? list.getChildAt(i) : list.getChildAt(i).findViewById(id);
            if (b != null && b.getVisibility() == View.VISIBLE && ((CameraBean) b.getTag()).getStrDeviceID().equals(did)) {
                return b;
            }
        }
        return null;
    }

    /** Starts the screen that from started last, its intent going through a Parcel as it does between Android processes. */
    private Activity open(Activity from) {
        // getNextStartedActivity takes the Intent off Robolectric's queue, so each call must
        // follow exactly one start; the settings case peeks first to keep a copy for
        // receiveResult.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        // Writing and reading back sends the extras through real marshalling, so a CameraBean
        // extra that does not survive a Parcel fails here; setDataPosition(0) rewinds before
        // reading.
        Parcel p = Parcel.obtain();
        next.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        // Lets the unparcelled extras find the CameraBean class when the launched screen reads
        // them.
        copy.setExtrasClassLoader(CameraBean.class.getClassLoader());
        Activity a;
        try {
            // The class named in the Intent's component decides which screen is launched, e.g.
            // MediaShowActivity after a tap on the media strip.
            a = launch(Class.forName(copy.getComponent().getClassName()).asSubclass(Activity.class), copy);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // the window shows, as on a phone (the host leaves windows hidden, so clocks would not tick; it is
        // told to the views only: Robolectric's drawing of a shown window slows down with every frame)
        a.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        run(20);
        return a;
    }

    /** Android makes the frame's TextureView available (its SurfaceTexture) and tells its listener. */
    private void surface(int id) {
        // Uses texture name 0 and tells the listener directly with 1080 by 608, close to 16:9
        // (1080 × 9 / 16 = 607.5). The TextureView must already have a listener set by the screen,
        // or this throws NullPointerException.
        TextureView tv = v(id);
        SurfaceTexture st = new SurfaceTexture(0);
        tv.setSurfaceTexture(st);
        tv.getSurfaceTextureListener().onSurfaceTextureAvailable(st, 1080, 608);
    }

    /** Saves Front door and Garden and lets the main screen log both in. */
    private void loggedIn() {
        // Arguments run name, device ID, user, password, place, then two empty strings; the place
        // is what the live screen later shows as its title, Hall for Front door.
        DataBaseHelper db = DataBaseHelper.getInstance(app);
        db.createCamera("Front door", FRONT, "admin", "YOUR_DEFAULT_PASSWORD", "Hall", "", "");
        db.createCamera("Garden", GARDEN, "admin", "YOUR_DEFAULT_PASSWORD", "Lawn", "", "");
        main = launch(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.recycleView);
        // Both rows must be present with their preview button visible; row() skips hidden buttons.
        runUntil("both cameras logged in", () -> row(list, R.id.btn_cameraPreview, FRONT) != null
                && row(list, R.id.btn_cameraPreview, GARDEN) != null);
    }

    /** Taps Front door's preview button on the main list and waits for the live picture. */
    private void preview() {
        // Needs main from loggedIn. A gone progress bar is taken as the picture having arrived.
        click(row(main.findViewById(R.id.recycleView), R.id.btn_cameraPreview, FRONT));
        live = (CameraPlayActivity) open(main);
        surface(R.id.textureView);
        runUntil("video shown", () -> v(R.id.progressBar).getVisibility() == View.GONE);
    }

    /** Taps a radio button (it has no click listener of its own, so AppTest.click would refuse it). */
    private void check(int id) {
        // performClick toggles the button and so fires its checked-change listener.
        v(id).performClick();
        run(20);
    }

    /** The user puts the seek bar's thumb at that fraction of its length and lets go. */
    private void slideTo(SeekBar bar, float fraction) {
        // A down and an up at the same x make the SeekBar put its thumb there. The bar must be
        // laid out first: with width 0 both touches land at x 0, which is why the picture-settings
        // case waits for a positive width.
        long t = SystemClock.uptimeMillis();
        touch(bar, MotionEvent.ACTION_DOWN, t, bar.getWidth() * fraction, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, t + 50, bar.getWidth() * fraction, bar.getHeight() / 2f);
        run(20);
    }

    private void touch(View target, int action, long time, float x, float y) {
        // Down time and event time are both set to time, with no meta state; the event is recycled
        // to the pool once dispatched.
        MotionEvent e = MotionEvent.obtain(time, time, action, x, y, 0);
        target.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Down, a move to the midpoint, a move to the end and up, 10 ms apart: 500,300 to 200,300
     * passes 350,300 and lasts 30 ms.
     */
    private void swipe(View target, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        touch(target, MotionEvent.ACTION_DOWN, t, x1, y1);
        touch(target, MotionEvent.ACTION_MOVE, t + 10, (x1 + x2) / 2, (y1 + y2) / 2);
        touch(target, MotionEvent.ACTION_MOVE, t + 20, x2, y2);
        touch(target, MotionEvent.ACTION_UP, t + 30, x2, y2);
        run(20);
    }

    private File[] files(String dir) {
        // listFiles gives null when the folder does not exist, so a folder not yet made counts as
        // zero files.
        File[] f = new File(dir).listFiles();
        return f == null ? new File[0] : f;
    }

    @Test
    public void liveVideoStartsWithParametersTimeAndDateAndStopsOnLeavingOrWhenTheCameraGoesOffLine() {
        loggedIn();
        // the camera's clock is a day off (set from elsewhere)
        RTNativeCaller.RTDatetimeSetting(FRONT, (int) (System.currentTimeMillis() / 1000) - 86400, 0, 0, 0, "", "");
        run(100);
        preview();
        assertTrue(v(R.id.btn_camrea).isEnabled());
        assertTrue(v(R.id.btn_video).isEnabled());
        assertEquals("Hall", text(R.id.tv_cameraPlace));
        // 128 is the brightness the camera reports, so reaching it means its parameter reply has
        // been applied to the sliders.
        runUntil("parameters loaded", () -> ((SeekBar) v(R.id.sb_brigthness)).getProgress() == 128);
        assertTrue(((CompoundButton) v(R.id.rb_sd)).isChecked());
        assertEquals(app.getString(R.string.camera_contrast) + " 128", text(R.id.tv_contrast));
        // the phone's time went to the camera (the app sends the zone's raw offset: summer time may add an hour)
        assertTrue(Math.abs((Long) camera(FRONT, "clockOffsetMs")) <= 3600000 + 2000);
        assertTrue(text(R.id.tv_Date).startsWith("GMT " + new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 indexes strWeeks from 0.
        assertEquals(app.getResources().getStringArray(R.array.strWeeks)[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1],
                text(R.id.tv_Week));
        // the single frame fills the 16:9 video area
        ViewGroup.LayoutParams area = v(R.id.layout_textureViewContent).getLayoutParams();
        // Integer division: a width of 1080 gives 9720 / 16 = 607.
        assertEquals(area.width * 9 / 16, area.height);
        assertEquals(area.height, v(R.id.layout_textureView).getLayoutParams().height);

        click(v(R.id.btn_back));
        assertTrue(live.isFinishing());
        // -1 means the stream was stopped on leaving, and a file named after the device ID is left
        // in the thumbnail folder.
        assertEquals(-1, camera(FRONT, "liveModel"));
        assertTrue(new File(ContentCommon.PHONE_DEVICE_Thumbnail_PAHT + FRONT + ".jpg").isFile());

        // The screen opens again after leaving; this time the camera going off line must close it
        // unaided, with the off-line toast.
        preview();
        RTNativeCaller.setCameraOnline(FRONT, false);
        runUntil("screen closed", () -> live.isFinishing());
        assertEquals(app.getString(R.string.camera_off_line), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void snapshotsGoToTheSnapshotFolderAndTheMediaStripWhichOpensThem() {
        loggedIn();
        preview();
        RecyclerView strip = v(R.id.recycleView);
        // Cleared so only this case's shutter sounds are counted below.
        shadowOf(SoundPlayUtils.mSoundPlayer).clearPlayed();
        click(v(R.id.btn_camrea));
        // Both the saved file and its row in the strip must appear.
        runUntil("first snapshot", () -> files(ContentCommon.PHONE_SNAPSHOT_PATH).length == 1 && strip.getChildCount() == 1);
        run(1000); // snapshots are named by the second
        // The second tap waits until the shutter button is enabled again.
        runUntil("shutter ready", () -> v(R.id.btn_camrea).isEnabled());
        click(v(R.id.btn_camrea));
        runUntil("second snapshot", () -> files(ContentCommon.PHONE_SNAPSHOT_PATH).length == 2 && strip.getChildCount() == 2);
        // One camerasing playback per snapshot.
        assertEquals(2, shadowOf(SoundPlayUtils.mSoundPlayer).getResourcePlaybacks(R.raw.camerasing).size());
        assertEquals(View.VISIBLE, strip.getVisibility());

        // Child 1 is the second snapshot; its zero-based position travels to MediaShowActivity as
        // the position extra.
        strip.getChildAt(1).performClick();
        Activity show = open(live);
        assertTrue(show instanceof MediaShowActivity);
        assertEquals(1, show.getIntent().getIntExtra("position", -1));
    }

    @Test
    public void recordingWritesAFileWhileTheTimerRunsAndStopsOnTheSecondTap() {
        loggedIn();
        preview();
        Chronometer timer = v(R.id.tv_recodTime);
        click(v(R.id.btn_video));
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertEquals(app.getString(R.string.video_receive_start), ShadowToast.getTextOfLatestToast());
        // Reaching Rec 00:01 means the chronometer has counted one second of recording.
        runUntil("record timer runs", () -> timer.getText().toString().equals("Rec 00:01"));
        click(v(R.id.btn_video));
        assertEquals(View.GONE, timer.getVisibility());
        assertEquals(app.getString(R.string.video_receive_success), ShadowToast.getTextOfLatestToast());
        File[] recordings = files(ContentCommon.PHONE_RECORD_PATH);
        assertEquals(1, recordings.length);
        // The name begins with the device ID and the file holds more than 100 bytes, so video data
        // was written.
        assertTrue(recordings[0].getName().startsWith(FRONT) && recordings[0].length() > 100);
        // The size is taken after the second tap; if it is unchanged 300 ms later, writing has
        // stopped.
        long size = recordings[0].length();
        run(300);
        assertEquals(size, recordings[0].length());
        RecyclerView strip = v(R.id.recycleView);
        // The finished recording also joins the media strip.
        runUntil("recording in the strip", () -> strip.getChildCount() == 1);
    }

    @Test
    public void listeningPlaysTheCameraSoundAndPushToTalkSendsTheMicrophoneWhilePressed() {
        // Counts the bytes written to any AudioTrack through Robolectric's static listener, that
        // is, the sound the app played.
        AtomicLong played = new AtomicLong();
        ShadowAudioTrack.OnAudioDataWrittenListener speaker = (AudioTrack t, byte[] b, android.media.AudioFormat f) -> played.addAndGet(b.length);
        ShadowAudioTrack.addAudioDataListener(speaker);
        // Each microphone read waits 40 ms and reports the whole requested size, so the talk path
        // gets a steady flow of buffers; the buffer contents are left as they are.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(40);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInBytes;
            }
        });
        // The listener and the source are static in Robolectric, so finally removes them even when
        // an assertion fails.
        try {
            SaveData.setIsAudio(true); // the main screen's sound switch
            loggedIn();
            preview();
            assertEquals(R.mipmap.voice, icon(R.id.btn_voice));
            // More than 8000 bytes played shows the camera's sound reached the speaker.
            runUntil("camera sound played", () -> played.get() > 8000);
            assertEquals(0, camera(FRONT, "audioFormat")); // asked in the camera's own format (8 kHz mono)

            View talk = v(R.id.btn_talk);
            // While the button is held, iv_talk_state shows and talkBytes counts what the camera
            // received.
            touch(talk, MotionEvent.ACTION_DOWN, SystemClock.uptimeMillis(), 10, 10);
            assertEquals(View.VISIBLE, v(R.id.iv_talk_state).getVisibility());
            runUntil("voice sent", () -> (Long) camera(FRONT, "talkBytes") > 1000);
            touch(talk, MotionEvent.ACTION_UP, SystemClock.uptimeMillis(), 10, 10);
            assertEquals(View.GONE, v(R.id.iv_talk_state).getVisibility());
            // Releasing hides the indicator and ends talk on the camera.
            assertFalse((Boolean) camera(FRONT, "talk"));
        } finally {
            ShadowAudioTrack.removeAudioDataListener(speaker);
            ShadowAudioRecord.clearSource();
        }
    }

    @Test
    public void panTiltZoomAndFocusByButtonsAndSwipesAndPresetsSetAndCalled() {
        loggedIn();
        preview();
        click(v(R.id.btn_yuntai));
        assertEquals(View.VISIBLE, v(R.id.layout_control_yuntai).getVisibility());
        // Each button tap moves 5 units: one up gives tilt 5 and two lefts give pan -10, while one
        // zoom-out and one focus-in each leave their field at 1.
        click(v(R.id.btn_up));
        click(v(R.id.btn_left));
        click(v(R.id.btn_left));
        click(v(R.id.btn_zoom_out));
        click(v(R.id.btn_focus_in));
        assertEquals(5, camera(FRONT, "tilt"));
        assertEquals(-10, camera(FRONT, "pan"));
        assertEquals(1, camera(FRONT, "zoom"));
        assertEquals(1, camera(FRONT, "focus"));
        View frame = v(R.id.layout_textureView);
        // The left swipe turns the camera one step right, taking pan from -10 to -5; the upward
        // swipe takes tilt from 5 to 0.
        swipe(frame, 500, 300, 200, 300); // to the left: the camera turns right
        assertEquals(-5, camera(FRONT, "pan"));
        swipe(frame, 300, 400, 300, 100); // upwards: the camera tilts down
        assertEquals(0, camera(FRONT, "tilt"));

        click(v(R.id.btn_index));
        // The preset numbers appear in a popup; child 2 is preset 3, which the index button then
        // shows.
        ViewGroup grid = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pre_grid);
        grid.getChildAt(2).performClick();
        assertEquals("3", text(R.id.btn_index));
        // Preset stores the current -5, 0 under number 3; right and down move the camera away, and
        // call must bring it back to exactly -5, 0.
        click(v(R.id.btn_Preset));
        click(v(R.id.btn_right));
        click(v(R.id.btn_down));
        click(v(R.id.btn_call));
        assertEquals(-5, camera(FRONT, "pan"));
        assertEquals(0, camera(FRONT, "tilt"));
    }

    @Test
    public void pictureSettingsReachTheCameraAndALaterParameterReplyShowsThem() {
        loggedIn();
        preview();
        runUntil("parameters loaded", () -> ((SeekBar) v(R.id.sb_brigthness)).getProgress() == 128);
        click(v(R.id.btn_CameraMore)); // the panel with flip, brightness and contrast
        check(R.id.btn_mirror);
        SeekBar brightness = v(R.id.sb_brigthness);
        SeekBar contrast = v(R.id.sb_contrast);
        // The panel has only just been shown; slideTo needs real widths.
        runUntil("panel laid out", () -> brightness.getWidth() > 0);
        slideTo(brightness, 0.75f);
        slideTo(contrast, 0.25f);
        click(v(R.id.btn_light));
        click(v(R.id.btn_led));
        check(R.id.rb_hd1);
        // Read back from the bars after the slides; 0.75 and 0.25 must land above and below the
        // starting 128.
        int b = brightness.getProgress();
        int c = contrast.getProgress();
        assertTrue(b > 128 && c < 128);
        run(100);
        click(v(R.id.btn_back));

        // A second opening of the same camera must show every choice made above.
        preview();
        // 3 is the model rb_hd1 asked for, asked again on reopening.
        assertEquals(3, camera(FRONT, "liveModel")); // HD remembered for this camera
        runUntil("parameters loaded", () -> ((SeekBar) v(R.id.sb_brigthness)).getProgress() == b);
        assertEquals(c, ((SeekBar) v(R.id.sb_contrast)).getProgress());
        assertTrue(((CompoundButton) v(R.id.btn_mirror)).isChecked());
        assertTrue(((CompoundButton) v(R.id.rb_hd1)).isChecked());
        assertEquals(app.getString(R.string.camera_brigthness) + " " + b, text(R.id.tv_brigthness));
        assertEquals(View.VISIBLE, v(R.id.btn_hd).getVisibility());
        // The 2 icons are the ones the light and LED taps switched to.
        assertEquals(R.mipmap.btn_light2, icon(R.id.btn_light));
        assertEquals(R.mipmap.btn_led2, icon(R.id.btn_led));
    }

    @Test
    public void fourPictureViewTakesASecondCameraAndADoubleTapMakesItCurrent() {
        loggedIn();
        preview();
        // The second frame needs its own surface before the four-picture view shows it.
        surface(R.id.textureView1);
        click(v(R.id.btn_screen));
        View frame1 = v(R.id.layout_textureView1);
        assertEquals(View.VISIBLE, frame1.getVisibility());
        long t = SystemClock.uptimeMillis();
        // A single 50 ms tap on frame 1 selects it, as iv_select1 then shows.
        touch(frame1, MotionEvent.ACTION_DOWN, t, 20, 20);
        touch(frame1, MotionEvent.ACTION_UP, t + 50, 20, 20);
        runUntil("frame selected", () -> v(R.id.iv_select1).getVisibility() == View.VISIBLE);
        click(v(R.id.btn_CameraGallay));
        RecyclerView cameras = v(R.id.recycleViewCamera);
        runUntil("camera list shown", () -> row(cameras, 0, GARDEN) != null);
        View garden = row(cameras, 0, GARDEN);
        // A gone state label marks Garden as on line.
        assertEquals(View.GONE, garden.findViewById(R.id.tv_cameraState).getVisibility()); // online
        garden.performClick();
        // Garden now streams in frame 1 while Front door keeps streaming, both with liveModel 0.
        runUntil("second camera streams", () -> (Integer) camera(GARDEN, "liveModel") == 0);
        assertEquals(0, camera(FRONT, "liveModel"));

        // Two taps 100 ms apart form a double tap on frame 1: Garden becomes current, its frame
        // takes the full area height, frame 0 is hidden and Front door's stream stops.
        t = SystemClock.uptimeMillis();
        touch(frame1, MotionEvent.ACTION_DOWN, t, 20, 20);
        touch(frame1, MotionEvent.ACTION_UP, t + 50, 20, 20);
        touch(frame1, MotionEvent.ACTION_DOWN, t + 100, 20, 20);
        touch(frame1, MotionEvent.ACTION_UP, t + 150, 20, 20);
        run(50);
        assertEquals("Lawn", text(R.id.tv_cameraPlace));
        assertEquals(View.INVISIBLE, v(R.id.layout_textureView).getVisibility());
        assertEquals(v(R.id.layout_textureViewContent).getLayoutParams().height, frame1.getLayoutParams().height);
        assertEquals(-1, camera(FRONT, "liveModel"));
        assertEquals(0, camera(GARDEN, "liveModel"));
    }

    /** The settings menu's setResult(int) as on Android: it drops an earlier result Intent (Robolectric's keeps it). */
    @Implements(CameraSetMenuActivity.class)
    public static class AndroidSetResult extends ShadowActivity {
        @Implementation
        protected void setResult(int resultCode) {
            // The two-argument form with null drops any result Intent stored before, so
            // getResultIntent reads null after a bare setResult(code).
            setResult(resultCode, null);
        }
    }

    @Test
    @Config(shadows = AndroidSetResult.class)
    public void opensAlarmLogTFCardRecordingsLocalFilesAndSettingsWhoseNewPlaceComesBackToTheTitle() {
        loggedIn();
        preview();
        click(v(R.id.btn_message));
        assertTrue(open(live) instanceof CameraAlarmLogActivity);
        click(v(R.id.btn_history));
        assertTrue(open(live) instanceof TFCardVideoSearchActivity);
        click(v(R.id.btn_localFile));
        assertTrue(open(live) instanceof LocalFileActivity);

        click(v(R.id.btn_CameraSet));
        // peek leaves the Intent queued for open() and keeps it to match the result handed back at
        // the end.
        Intent toSettings = shadowOf(live).peekNextStartedActivity();
        Activity settings = open(live);
        assertTrue(settings instanceof CameraSetMenuActivity);
        click(settings.findViewById(R.id.layout_cameraWhereSet));
        Intent toName = shadowOf(settings).peekNextStartedActivity();
        Activity name = open(settings);
        assertTrue(name instanceof CameraNameSetActivity);
        ((EditText) name.findViewById(R.id.et_cameraWhere)).setText("Porch");
        click(name.findViewById(R.id.btn_ok));
        // Delivers the name screen's result to the settings menu as Android does when a screen
        // finishes; the call after the back tap does the same for the live screen.
        shadowOf(settings).receiveResult(toName, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        click(settings.findViewById(R.id.btn_back));
        shadowOf(live).receiveResult(toSettings, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertEquals("Porch", text(R.id.tv_cameraPlace));
    }
}
