/*
 * Robolectric tests of the snap screen and its range bar. Setup gives the shadow media player a
 * 9-second clip and runs the video view's prepared listener by hand. snap() registers decodable
 * frames with the shadow retriever, sets the range and interval, presses Snap, and returns the
 * paths the save task passed on. The other tests cover the interval rules, the restore after
 * process death, the bar's touch handling and the play range.
 */
package global.video.editor.videotoimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.VideoView;

import global.video.editor.videotoimage.tablayout.FragementPhotos;
import global.video.editor.videotoimage.util.Universal_Select;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SnapTest {

    private static final String VIDEO = "/sdcard/DCIM/Camera/clip.mp4";
    private VideoSnapActivity activity;
    private VideoSliceSeekBarH range;

    // A 9-second video, prepared, on the snap screen.
    @Before
    public void setUp() throws Exception {
        // AsyncTask background work runs on the calling thread, so pressing Snap writes the files
        // before the next line runs.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Duration 9000 ms with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(9000, 0));
        Universal_Select.Selected_Video = VIDEO;
        activity = Robolectric.buildActivity(VideoSnapActivity.class).setup().get();
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(VIDEO);
        player.prepare();
        // Calling the screen's own prepared listener with a truly prepared player makes the screen
        // set itself up as it would once the video loads on a device.
        shadowOf((VideoView) activity.findViewById(R.id.videoView)).getOnPreparedListener().onPrepared(player);
        range = (VideoSliceSeekBarH) activity.findViewById(R.id.seek_bar);
    }

    /**
     * Times are in milliseconds. intervalTenths is the snap bar's raw progress, so 20 means two
     * seconds.
     */
    private ArrayList<String> snap(int fromMs, int toMs, int intervalTenths, long... frameMs) {
        for (long ms : frameMs) {
            // Frames are keyed in microseconds, matching time * 1000 in the save task. A time with
            // no frame registered here decodes to nothing.
            ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(VIDEO), ms * 1000, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        }
        range.setLeftProgress(fromMs);
        range.setRightProgress(toMs);
        ((SeekBar) activity.findViewById(R.id.seekbar_snap)).setProgress(intervalTenths);
        activity.findViewById(R.id.btnSnap).performClick();
        // Runs onPostExecute, which was posted to the main looper, so the list screen has been
        // started.
        ShadowLooper.idleMainLooper();
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowSnapImageActivity.class.getName(), shown.getComponent().getClassName());
        return shown.getStringArrayListExtra("snaps");
    }

    @Test
    public void snapSavesAJpegAtEachStepOfTheRangeAndShowsThem() {
        // Interval 20 gives 2000 ms, so from 2000 to 6000 inclusive the times are 2000, 4000 and
        // 6000; the other registered frames are never requested.
        ArrayList<String> snaps = snap(2000, 6000, 20, 0, 1000, 2000, 3000, 4000, 5000, 6000, 7000, 8000, 9000);
        File folder = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name) + "/" + Universal_Select.projName);
        assertEquals(Arrays.asList(new File(folder, "snap_00002000.jpg").getPath(), new File(folder, "snap_00004000.jpg").getPath(),
                new File(folder, "snap_00006000.jpg").getPath()), snaps);
        for (String snap : snaps) {
            // Non-empty files show the bitmaps were compressed and written, not just named.
            assertTrue(new File(snap).length() > 0);
        }
    }

    // Interval 0 counts as 0.1 s, and a time the decoder has no frame for is skipped.
    @Test
    public void zeroIntervalStepsByATenthAndTimesWithoutAFrameAreSkipped() {
        // Interval 0 becomes 100 ms, so 2000, 2100, 2200 and 2300 are tried. Only 2000 and 2200
        // have frames, which gives two snaps.
        ArrayList<String> snaps = snap(2000, 2300, 0, 2000, 2200);
        assertEquals(2, snaps.size());
        assertTrue(snaps.get(1).endsWith("snap_00002200.jpg"));
    }

    // After process death the static path is empty again; the screen comes back once, with its video.
    @Test
    public void theSnapScreenComesBackWithItsVideoAfterProcessDeath() {
        Bundle saved = new Bundle();
        // A first screen saves its state into the bundle, and then the static path is cleared as
        // process death would clear it.
        Robolectric.buildActivity(VideoSnapActivity.class).setup().saveInstanceState(saved);
        Universal_Select.Selected_Video = null;
        VideoSnapActivity back = Robolectric.buildActivity(VideoSnapActivity.class).setup(saved).get();
        assertEquals(VIDEO, Universal_Select.Selected_Video);
        // A single child proves onCreate did not add a fresh FragementPhotos on top of the
        // restored one.
        assertEquals(1, ((ViewGroup) back.findViewById(R.id.container)).getChildCount());
    }

    private static void touch(VideoSliceSeekBarH bar, int action, float x) {
        // downTime and eventTime are 0 and y is fixed at 20, because only x matters to the bar.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, action, x, 20, 0));
    }

    // 220 px wide with 10 px thumbs: x = 10 + progress / 5 over 0..1000.
    @Test
    public void aDragMovesTheNearerThumbWithinTheEndsAndTheMinGapUnlessBlocked() {
        VideoSliceSeekBarH bar = new VideoSliceSeekBarH(RuntimeEnvironment.getApplication(), null);
        // Without a layout the width would be 0, leaving the touch math no track to map onto.
        bar.layout(0, 0, 220, 40);
        final int[] told = new int[2];
        bar.setSeekBarChangeListener(new VideoSliceSeekBarH.SeekBarChangeListener() {
            public void SeekBarValueChanged(int leftThumb, int rightThumb) {
                told[0] = leftThumb;
                told[1] = rightThumb;
            }
        });
        bar.setMaxValue(1000);
        bar.setRightProgress(1000);
        // The gap is set last and applies only to later setter calls, so the thumbs stay at 0 and
        // 1000.
        bar.setProgressMinDiff(100);

        // x 70 is progress 300, which is 300 from the left thumb and 700 from the right, so the
        // left thumb is taken.
        touch(bar, MotionEvent.ACTION_DOWN, 70);
        assertEquals(1, bar.getSelectedThumb());
        // x 215 is progress 1025, which the gap caps at 1000 - 100 = 900.
        touch(bar, MotionEvent.ACTION_MOVE, 215);
        touch(bar, MotionEvent.ACTION_UP, 215);
        assertEquals(0, bar.getSelectedThumb());
        assertEquals(900, bar.getLeftProgress());
        assertEquals(900, told[0]);

        // x 205 is progress 975, which is 75 from the left thumb at 900 and 25 from the right, so
        // the right thumb is taken.
        touch(bar, MotionEvent.ACTION_DOWN, 205);
        assertEquals(2, bar.getSelectedThumb());
        // x 300 lies past the end at 1450 and is capped at maxValue 1000.
        touch(bar, MotionEvent.ACTION_MOVE, 300);
        assertEquals(1000, told[1]);
        // x 20 is progress 50, which is pushed back up to 900 + 100 = 1000.
        touch(bar, MotionEvent.ACTION_MOVE, 20);
        touch(bar, MotionEvent.ACTION_UP, 20);
        assertEquals(1000, bar.getRightProgress());

        // x 180 is 850, nearer the left thumb at 900. The move to x 0 gives -50, which the floor
        // turns into 0.
        touch(bar, MotionEvent.ACTION_DOWN, 180);
        touch(bar, MotionEvent.ACTION_MOVE, 0);
        touch(bar, MotionEvent.ACTION_UP, 0);
        assertEquals(0, bar.getLeftProgress());

        // Playing progress blocks the bar, so the next drag changes nothing and no thumb is taken.
        bar.videoPlayingProgress(500);
        touch(bar, MotionEvent.ACTION_DOWN, 100);
        touch(bar, MotionEvent.ACTION_MOVE, 110);
        assertEquals(0, bar.getLeftProgress());
        assertEquals(0, bar.getSelectedThumb());
    }

    @Test
    public void playStartsAtTheLeftThumbAndPausesAtTheRightThumb() {
        VideoView video = (VideoView) activity.findViewById(R.id.videoView);
        range.setLeftProgress(2000);
        range.setRightProgress(6000);
        // Play is expected to seek to the left thumb at 2000 and start.
        activity.findViewById(R.id.btnPlayVideo).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(video.isPlaying());
        assertEquals(2000, video.getCurrentPosition());

        // Jumping to the right thumb's time and allowing 50 ms of looper time lets the screen's
        // position check pause playback and clear plypush.
        video.seekTo(6000);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertFalse(video.isPlaying());
        assertFalse(FragementPhotos.plypush);
    }
}
