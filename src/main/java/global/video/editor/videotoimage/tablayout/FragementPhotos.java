/*
 * Plays the selected video with a two-thumb slice bar for picking a start and end range, and a
 * second seek bar whose value is shown to one decimal. onCreateView resolves the video path, binds
 * views into static fields and then calls initVideoView, which attaches the prepared, completion
 * and play-button listeners. The fields are static so the static methods and the StateObserver
 * handler reach the same views. Pressing play starts from the left thumb, and StateObserver polls
 * every 50 ms to move the progress marker until playback passes the right thumb. The chosen range,
 * in milliseconds, is copied into videoPlayerState and Universal_Select.
 */
package global.video.editor.videotoimage.tablayout;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import global.video.editor.videotoimage.R;
import global.video.editor.videotoimage.VideoSliceSeekBarH;
import global.video.editor.videotoimage.model.VideoPlayerState;
import global.video.editor.videotoimage.util.ContentUtill;
import global.video.editor.videotoimage.util.Universal_Select;

import java.util.concurrent.TimeUnit;

public class FragementPhotos extends Fragment {

    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * True while the button shows the pause icon. The button click sets it, and completion or
     * StateObserver reaching the right thumb clears it.
     */
    public static Boolean plypush = false;
    public static VideoView videoView;
    public static SeekBar seekbar_snap;
    public static TextView snaptime;
    /**
     * onCreateView replaces this with the instance kept across a configuration change, if there is
     * one. The slice listener writes the chosen start and stop into it.
     */
    public static VideoPlayerState videoPlayerState = new VideoPlayerState();
    /**
     * Shared handler that drives the progress marker while playing; performVideoViewClick starts
     * it.
     */
    public static StateObserver videoStateObserver = new StateObserver();
    static Context context;
    static VideoSliceSeekBarH videoSliceSeekBar;
    static TextView textViewLeft;
    static TextView textViewRight;
    /**
     * Left and right thumb positions in milliseconds, as last reported by the slice bar.
     */
    static int startVTime = 0;
    static int endVTime = 0;
    static ImageButton btnPlayVideo;
    /**
     * Range ends as h:mm:ss text from getTimeForTrackFormat. endTime is set again from the real
     * duration once the video is prepared.
     */
    static String startTime = "00";
    static String endTime;
    ImageLoader imgLoader;
    TextView tvStartVideo;
    TextView tvEndVideo;
    String videopath;
    InputMethodManager imm;
    private AnimationDrawable Anim;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.tab_photos, container, false);

        // Reset because the flag is static and would otherwise keep the playing state from an
        // earlier view.
        plypush = false;

        initImageLoader();

        // Selected_Video must be set before this view is created; videopath is used below
        // regardless. After process death the static is empty, so the path saved with this
        // fragment brings it back.
        if (savedInstanceState != null) {
            Universal_Select.Selected_Video = savedInstanceState.getString("videopath");
        }
        if (Universal_Select.Selected_Video != null) {
            videopath = Universal_Select.Selected_Video;

            videoPlayerState.setFilename(videopath);

            String[] filenameArray = videopath.split("\\.");
            String extension = filenameArray[filenameArray.length - 1];

            String videoname = Universal_Select.getVideoName(videopath);

            // Gives each snap session a distinct name: the video name, then "_Snap_", then the
            // current epoch milliseconds.
            Universal_Select.projName = videoname
                    + "_Snap_" + System.currentTimeMillis();
        }

        imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);

        videoSliceSeekBar = (VideoSliceSeekBarH) rootview
                .findViewById(R.id.seek_bar);
        videoView = (VideoView) rootview.findViewById(R.id.videoView);
        btnPlayVideo = (ImageButton) rootview.findViewById(R.id.btnPlayVideo);
        textViewLeft = (TextView) rootview.findViewById(R.id.left_pointer);
        textViewRight = (TextView) rootview.findViewById(R.id.right_pointer);
        String filename = videopath.substring(videopath.lastIndexOf("/") + 1);
        String filename_withoutExt = filename.substring(0,
                filename.lastIndexOf("."));

        Universal_Select.plyBtn1 = btnPlayVideo;

        snaptime = (TextView) rootview.findViewById(R.id.snaptime);
        seekbar_snap = (SeekBar) rootview.findViewById(R.id.seekbar_snap);

        // Progress runs from 0 to 100 and is shown as progress × 0.1, so the default 20 appears as
        // "2.0".
        seekbar_snap.setMax(100);
        String defaultVal = getConvertedValue(20);
        snaptime.setText(defaultVal);
        seekbar_snap.setProgress(20);


        // Reuses the player state kept across a configuration change. The cast requires that any
        // retained object is a VideoPlayerState.
        Object lastState = getActivity().getLastNonConfigurationInstance();
        if (lastState != null) {
            videoPlayerState = (VideoPlayerState) lastState;
        } else {
            videoPlayerState.setFilename(videopath);
        }

        // Must come after the findViewById calls above, because initVideoView uses the static
        // videoView, btnPlayVideo and videoSliceSeekBar they assign.
        initVideoView();

        seekbar_snap
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar,
                                                  int progress, boolean fromUser) {
                        Log.e("", "=== progrssbar " + progress);
                        // Progress 0 is shown as "0.1", so the label never reads zero and the
                        // visible range is 0.1 to 10.0.
                        if (progress == 0) {
                            snaptime.setText("" + getConvertedValue(1));
                        } else {
                            snaptime.setText("" + getConvertedValue(progress));
                        }
                    }
                });

        // Publishes this view through Universal_Select, alongside plyBtn1 set above, so code
        // outside this fragment can reach it.
        Universal_Select.videoScreen1 = videoView;

        try {
            // Looks the path up in the MediaStore; any exception from the query is dropped so the
            // view is still returned.
            GetVideo(getActivity(), videopath);

        } catch (Exception exception) {
        }
        Log.e("", " == System Calcute Time "
                + Universal_Select.System_Calculate);

        return rootview;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored into Universal_Select.Selected_Video by onCreateView when the fragment is
        // recreated.
        outState.putString("videopath", videopath);
    }

    /**
     * Points videoView at Universal_Select.Selected_Video and attaches every listener. Callers
     * must have assigned the static views first; slice-bar limits are only known once the player
     * reports prepared.
     */
    public static void initVideoView() {

        videoView.setVideoPath(Universal_Select.Selected_Video); // set the video file Url

        try {

            // Requests a start position of 200 ms; a failure here is ignored.
            videoView.seekTo(200);
        } catch (Exception ex) {
        }

        // At the end of playback the button and plypush go back to the stopped state, so the next
        // click starts playback again.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.pause();
                btnPlayVideo
                        .setBackgroundResource(R.drawable.play);
                plypush = false;
            }
        });

        // The duration is only reliable here, so the slice bar's maximum, thumb positions and
        // listener are all set up on preparation.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                videoView.requestFocus();

                videoSliceSeekBar
                        .setSeekBarChangeListener(new VideoSliceSeekBarH.SeekBarChangeListener() {

                            public void SeekBarValueChanged(int leftThumb,
                                                            int rightThumb) {

                                Log.e("","Left "+leftThumb);
                                Log.e("","Right " +rightThumb);
                                // Only when getSelectedThumb returns 1 does the video seek, to the
                                // left progress; any other value just logs.
                                int Thumb = videoSliceSeekBar.getSelectedThumb();

                                if (Thumb == 1) {
                                    Log.e("",
                                            "Video View Seekbar seek "
                                                    + videoSliceSeekBar
                                                    .getLeftProgress());
                                    videoView.seekTo(videoSliceSeekBar
                                            .getLeftProgress());
                                } else {
                                    Log.e("", "==running ");
                                }
                                textViewLeft.setText(formatTimeUnit(leftThumb));
                                textViewRight.setText(formatTimeUnit(rightThumb));

                                // Both the text form and the millisecond values are stored, so the
                                // formatted times, the player state and Universal_Select stay in
                                // step with the thumbs.
                                startTime = getTimeForTrackFormat(leftThumb, true);
                                videoPlayerState.setStart(leftThumb);
                                endTime = getTimeForTrackFormat(rightThumb, true);
                                videoPlayerState.setStop(rightThumb);

                                startVTime = leftThumb;
                                endVTime = rightThumb;

                                try {

                                    int leftinSec = leftThumb / 1000;
                                    int rightinSec = rightThumb / 1000;
                                } catch (Exception ex) {
                                }

                                Universal_Select.StartTime = startVTime;
                                Universal_Select.EndTime = endVTime;

                            }
                        });

                endTime = getTimeForTrackFormat(mp.getDuration(), true);

                videoSliceSeekBar.setMaxValue(mp.getDuration());
                // Selects the whole video by default: left thumb at 0 and right thumb at the full
                // duration in milliseconds.
                videoSliceSeekBar.setLeftProgress(0);
                videoSliceSeekBar.setRightProgress(mp.getDuration());
                videoSliceSeekBar.setProgressMinDiff(0);
            }
        });


        btnPlayVideo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The icon and flag flip before performVideoViewClick runs; that method decides
                // what to do from isPlaying, not from this flag.
                if (!plypush) {
                    btnPlayVideo
                            .setBackgroundResource(R.drawable.pause);
                    plypush = true;
                } else {
                    btnPlayVideo
                            .setBackgroundResource(R.drawable.play);
                    plypush = false;
                }
                performVideoViewClick();
            }
        });

        // Runs before preparation, so onPrepared later replaces this value with the prepared
        // player's duration.
        endTime = getTimeForTrackFormat(videoView.getDuration(), true);
    }

    /**
     * Builds h:mm:ss from milliseconds. For example, 3,725,000 ms gives min=62 and
     * sec=3725-3720=5, hours 62/60=1 and minutes 62%60=2, so the result is "01:02:05". With the
     * flag false the hours and minutes are not zero-padded, giving "1:2:05".
     */
    public static String getTimeForTrackFormat(int timeInMills,
                                               boolean display2DigitsInMinsSection) {
        int min = timeInMills / 60000;
        int sec = timeInMills / 1000;

        sec = timeInMills / 1000 - min * 60;

        String time = "";

        time += display2DigitsInMinsSection && (min / 60) < 10 ? "0" : ""; // for hh format (01:27:00)
        time += min / 60 + ":";

        time += display2DigitsInMinsSection && (min % 60) < 10 ? "0" : ""; // for mm format (01:27:00)
        time += (min % 60) + ":";

        time += sec < 10 ? "0" + sec : sec;

        return time;
    }

    /**
     * Toggles playback. Pausing unblocks the slice bar and removes the status thumb. Starting
     * always seeks to the left thumb first, so playback begins at the range start rather than
     * where it paused.
     */
    private static void performVideoViewClick() {
        if (videoView.isPlaying()) {

            videoView.pause();// pause the video

            videoSliceSeekBar.setSliceBlocked(false);
            videoSliceSeekBar.removeVideoStatusThumb();

        } else {
            videoView.seekTo(videoSliceSeekBar.getLeftProgress());
            videoView.start();// start the video

            videoSliceSeekBar.videoPlayingProgress(videoSliceSeekBar
                    .getLeftProgress());
            // Begins the 50 ms polling that moves the marker and stops at the right thumb.
            videoStateObserver.startVideoProgressObserving();

        }
    }

    /**
     * LIKE '%path%' matches any stored path containing videoPath, newest _ID first. '%' or '_' in
     * the path act as wildcards. The cursor is managed by the activity.
     */
    @SuppressWarnings("deprecation")
    public void GetVideo(final Context context, String videoPath) {
        Long id;

        Uri MEDIA_EXTERNAL_CONTENT_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] proj = {MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.ALBUM};

        Cursor cursor = getActivity().managedQuery(MEDIA_EXTERNAL_CONTENT_URI,
                proj, MediaStore.Video.Media.DATA + "  like ?",
                new String[]{"%" + videoPath + "%"},
                " " + MediaStore.Video.Media._ID + " DESC");

        // Only the first matching row is read. With no match the method returns without doing
        // anything.
        if (cursor.moveToFirst()) {
            @SuppressWarnings("unused")
            Uri FinalContent = Uri.withAppendedPath(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    ContentUtill.getLong(cursor));

            int dataColumn = cursor
                    .getColumnIndex(MediaStore.Video.Media.DATA);
            String FilePath = cursor.getString(dataColumn);
            id = cursor.getLong(cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media._ID));

        }

    }

    /**
     * Total minutes are not wrapped at 60. For example, 3,725,000 ms gives 62 minutes and
     * 3725-3720=5 seconds, so the result is "62:05".
     */
    public static String formatTimeUnit(long millis) throws ParseException {

        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis)
                        - TimeUnit.MINUTES
                        .toSeconds(TimeUnit.MILLISECONDS
                                .toMinutes(millis)));
    }

    /**
     * Scales a 0–100 progress value by 0.1 to one decimal in the default locale. For example, 37
     * gives "3.7" and 100 gives "10.0".
     */
    public String getConvertedValue(int intVal) {
        float floatVal = (float) 0.1 * intVal;
        return String.format("%.01f", floatVal);
    }

    /**
     * Initializes the shared ImageLoader singleton with memory and disc caching, 2-byte-per-pixel
     * RGB_565 bitmaps, a 400 ms fade-in and a weakly referenced memory cache. It runs on every
     * onCreateView.
     */
    private void initImageLoader() {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(400)).build();


        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getActivity()).memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(defaultOptions)
                .build();
        imgLoader = ImageLoader.getInstance();
        imgLoader.init(config);
    }

    /**
     * Handler-based loop tied to the static views. Each message updates the marker and either
     * schedules another pass or ends playback at the right thumb.
     */
    public static class StateObserver extends Handler {
        private boolean alreadyStarted = false;

        @Override
        public void handleMessage(Message msg) {
            // Cleared first so the delayed observerWork can send the next message through
            // startVideoProgressObserving.
            alreadyStarted = false;
            videoSliceSeekBar.videoPlayingProgress(videoView
                    .getCurrentPosition());
            // Keeps polling only while playing and before the right thumb. For example, with the
            // right thumb at 10,000 ms, a position of 10,020 ms ends the loop.
            if (videoView.isPlaying()
                    && videoView.getCurrentPosition() < videoSliceSeekBar
                    .getRightProgress()) {
                postDelayed(observerWork, 50);
            } else {
                // Pauses only if the right thumb was reached during playback; a video that already
                // stopped just gets its slice bar unblocked.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    plypush = false;
                    btnPlayVideo
                            .setBackgroundResource(R.drawable.play);

                }

                videoSliceSeekBar.setSliceBlocked(false);
                videoSliceSeekBar.removeVideoStatusThumb();
            }
        }

        /**
         * The flag stops a second message being queued when a loop is already pending, so repeated
         * play clicks do not start parallel loops.
         */
        final void startVideoProgressObserving() {
            if (!alreadyStarted) {
                alreadyStarted = true;

                sendEmptyMessage(0);

            }
        }

        /**
         * Re-enters through startVideoProgressObserving, so every new pass goes through the same
         * guard.
         */
        private Runnable observerWork = new Runnable() {
            public void run() {
                startVideoProgressObserving();
            }
        };
    }
}
