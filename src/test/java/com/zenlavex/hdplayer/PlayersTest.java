/*
 * Robolectric tests for the two video players reached from the All Video tab. A tap opens
 * PlayVideoActivity with its MediaController; a long press opens Max_Player_VideoViewActivity.
 * allVideos seeds two 120 s videos and registers their length with the shadow player and metadata
 * retriever, under both a file Uri and the plain path. touch and swipe build one- or two-pointer
 * events and feed them to any handler that takes a MotionEvent. prepared hands a prepared
 * MediaPlayer to the VideoView's listener, as a loaded VideoView would.
 */
package com.zenlavex.hdplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import app.ui.widget.MediaController;

import com.zenlavex.hdplayer.activity.MainActivity;
import com.zenlavex.hdplayer.activity.PlayVideoActivity;
import com.zenlavex.hdplayer.mxplayer.Max_Player_VideoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.function.Predicate;
import java.util.concurrent.TimeUnit;

/** Both players opened from All Video. */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest {
    static MainActivity allVideos() throws Exception {
        Host.mediaStore();
        for (String name : new String[]{"a.mp4", "b.mp4"}) {
            File file = Host.write("Movies/" + name, 100);
            Host.addVideo(file, 1);
            // The shadow player is given MediaInfo for both source forms the app may use. Each
            // entry is 120000 ms long with no preparation delay, so prepare completes at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Host.app(), Uri.fromFile(file)), new ShadowMediaPlayer.MediaInfo(120_000, 0));
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(120_000, 0));
            // The retriever reports the same length as text, which the properties dialog later
            // shows as "120000".
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(Host.app(), Uri.fromFile(file)), MediaMetadataRetriever.METADATA_KEY_DURATION, "120000");
        }
        MainActivity main = Host.start();
        // All Video is opened and settled before returning, so callers can tap its list at once.
        main.findViewById(R.id.ll_all_video).performClick();
        Host.settle();
        return main;
    }

    @Test
    public void playVideoControls() throws Exception {
        MainActivity main = allVideos();
        VideoScreensTest.tap(main.findViewById(R.id.rv_allvideo), 0);
        PlayVideoActivity player = Host.follow(main, PlayVideoActivity.class);
        // The surface callback is invoked by hand so the playback setup tied to it runs.
        player.surfaceCreated(player.surfaceView.getHolder());
        MediaController controller = player.controller;
        // The pause button toggles playback. This first click starts it, and a later click stops
        // it.
        controller.pauseButton.performClick();
        assertTrue(player.isPlaying());
        // while the controls show, the seek bar follows playback each second (3 s of 120 s); a tap hides them
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        // Progress is position scaled to 1000: 3000 * 1000 / 120000 = 25.
        assertEquals(25, controller.seekBar.getProgress());
        assertTrue(controller.isControlsShown());
        player.videoContainer.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse(controller.isControlsShown());
        controller.pauseButton.performClick();
        assertFalse(player.isPlaying());
        // A user change to 250 of 1000 seeks to 250 * 120000 / 1000 = 30000 ms once the looper
        // runs.
        controller.seekListener.onProgressChanged(controller.seekBar, 250, true);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(30_000, player.getCurrentPosition());
        // Each fullscreen click steps the scale mode: Crop, then Stretch, and two further clicks
        // land on Fit Screen.
        controller.fullscreenButton.performClick();
        assertEquals("Crop", player.scaleMode);
        // the mode's name shows again after the first one faded out
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        controller.fullscreenButton.performClick();
        assertEquals("Stretch", player.scaleMode);
        assertEquals(1f, controller.infoText.getAlpha(), 0f);
        controller.lockButton.performClick();
        assertTrue(controller.isLocked());
        // While locked, a touch is not consumed: onTouchEvent returns false.
        assertFalse(controller.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 200, 0)));
        controller.lockButton.performClick();
        // With two videos, next moves the index from 0 to 1 and previous brings it back.
        controller.nextButton.performClick();
        assertEquals(1, player.index);
        controller.previousButton.performClick();
        assertEquals(0, player.index);
        // Times under an hour are mm:ss and longer ones h:mm:ss; 3725000 ms is 1 h 2 min 5 s.
        assertEquals("02:05", controller.formatTime(125_000));
        assertEquals("1:02:05", controller.formatTime(3_725_000));
        // a 640 x 360 video: the rotation its landscape shape asks for fits it at 16:9 on the 320 px screen
        controller.fullscreenButton.performClick();
        controller.fullscreenButton.performClick();
        assertEquals("Fit Screen", player.scaleMode);
        // The shadow's video size is set directly, then onPrepared and a configuration change
        // recompute the layout. At 320 px wide the height is 320 * 360 / 640 = 180 px.
        ReflectionHelpers.setField(Shadows.shadowOf(player.mediaPlayer), "videoWidth", 640);
        ReflectionHelpers.setField(Shadows.shadowOf(player.mediaPlayer), "videoHeight", 360);
        player.onPrepared(player.mediaPlayer);
        player.onConfigurationChanged(player.getResources().getConfiguration());
        assertEquals(320, player.surfaceView.getLayoutParams().width);
        assertEquals(180, player.surfaceView.getLayoutParams().height);
    }

    @Test
    public void backLeavesAVideoThatFailedToLoad() throws Exception {
        // the host's player knows nothing of this file, so it cannot be prepared
        Host.addVideo(Host.write("Movies/broken.mp4", 100), 1);
        // broken.mp4 has no MediaInfo registered, so preparing it fails.
        MainActivity main = Host.start();
        main.findViewById(R.id.ll_all_video).performClick();
        Host.settle();
        VideoScreensTest.tap(main.findViewById(R.id.rv_allvideo), 0);
        PlayVideoActivity player = Host.follow(main, PlayVideoActivity.class);
        player.surfaceCreated(player.surfaceView.getHolder());
        // Back must still finish the activity after the failed prepare.
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    /** A touch event with one pointer per x, y pair; the 320 x 470 px screen's halves split at x 160. */
    static MotionEvent touch(int action, float... xy) {
        // xy holds x, y pairs, so the pointer count is half its length; an odd trailing value is
        // dropped by the integer division.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < coords.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow the array index, so in a POINTER_DOWN event pointer 1 is the
            // second pair.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The remaining arguments are metaState and buttonState 0, x and y precision 1, and
        // deviceId, edgeFlags, source and flags 0.
        return MotionEvent.obtain(0, 0, action, coords.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Sends down at the start, one move to the end, and up at the end. Return values are dropped,
     * so onTouchEvent or dispatchTouchEvent both fit.
     */
    static void swipe(Predicate<MotionEvent> target, float fromX, float fromY, float toX, float toY) {
        target.test(touch(MotionEvent.ACTION_DOWN, fromX, fromY));
        target.test(touch(MotionEvent.ACTION_MOVE, toX, toY));
        target.test(touch(MotionEvent.ACTION_UP, toX, toY));
    }

    @Test
    public void playVideoGesturesScreenshotPropertiesAndBack() throws Exception {
        MainActivity main = allVideos();
        VideoScreensTest.tap(main.findViewById(R.id.rv_allvideo), 0);
        PlayVideoActivity player = Host.follow(main, PlayVideoActivity.class);
        player.surfaceCreated(player.surfaceView.getHolder());
        // Idling lets the player's preparation and start run before positions are read.
        ShadowLooper.idleMainLooper();
        MediaController controller = player.controller;
        // a full-width swipe is 80 s: 160 px right seeks to 40 s, 300 px left stops at 0
        int start = player.getCurrentPosition();
        // The move from x 50 to 210 is 160 px, half of the 320 px width, and so half of the 80 s a
        // full-width swipe spans.
        controller.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 200));
        controller.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 210, 200));
        ShadowLooper.idleMainLooper();
        assertEquals(start + 40_000, player.getCurrentPosition());
        // Playback is paused during the drag and resumes on the up event.
        assertFalse(player.isPlaying());
        controller.onTouchEvent(touch(MotionEvent.ACTION_UP, 210, 200));
        assertTrue(player.isPlaying());
        // 300 px left is 300 / 320 * 80 s = 75 s back, more than the 40 s position, so the seek
        // clamps at 0.
        swipe(controller::onTouchEvent, 300, 200, 0, 200);
        ShadowLooper.idleMainLooper();
        assertEquals(0, player.getCurrentPosition());
        // right half: volume, clamped to 0 going down; left half: brightness, clamped to full
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // x 250 lies in the right half, so this 200 px drag down changes volume, taking it from 5
        // to 0.
        swipe(controller::onTouchEvent, 250, 100, 250, 300);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        swipe(controller::onTouchEvent, 250, 400, 250, 200);
        assertEquals(12, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        WindowManager.LayoutParams attributes = player.getWindow().getAttributes();
        attributes.screenBrightness = 0.5f;
        player.getWindow().setAttributes(attributes);
        // x 50 lies in the left half, so this swipe up changes window brightness from 0.5 and
        // clamps at 1.
        swipe(controller::onTouchEvent, 50, 400, 50, 200);
        assertEquals(1f, player.getWindow().getAttributes().screenBrightness, 0.001f);
        // two fingers apart zoom the surface (before any scale mode) in by a tenth, together back out
        int width = player.surfaceView.getWidth();
        controller.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 200));
        // The second finger goes down as pointer index 1, which the action carries in its index
        // bits.
        controller.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 150, 200));
        // The spread grows from 50 px to 150 px. Zoom becomes 110%, and the surface width grows by
        // the same factor.
        controller.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 200, 250, 200));
        assertEquals(110, player.surfaceView.getZoomPercentage());
        assertEquals((int) (width * 1.1f), player.surfaceView.getLayoutParams().width);
        // Closing the fingers to a 20 px spread brings the zoom back to 100%.
        controller.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 200, 120, 200));
        assertEquals(100, player.surfaceView.getZoomPercentage());
        controller.onTouchEvent(touch(MotionEvent.ACTION_UP, 100, 200));

        // The camera button should leave a non-empty scrnshot.png in the external directory.
        controller.cameraButton.performClick();
        assertTrue(new File(Host.external(), "scrnshot.png").length() > 0);
        // The menu opens a properties dialog. It shows the file name, the static currentPath as
        // its location, and the retriever's duration.
        controller.rootView.findViewById(R.id.img_menu).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("a.mp4", ((TextView) dialog.findViewById(R.id.file_name)).getText().toString());
        assertEquals(PlayVideoActivity.currentPath, ((TextView) dialog.findViewById(R.id.file_location)).getText().toString());
        assertEquals("120000", ((TextView) dialog.findViewById(R.id.file_duration)).getText().toString());
        dialog.findViewById(R.id.ok_button).performClick();
        assertFalse(dialog.isShowing());
        controller.backButton.performClick();
        assertTrue(player.isFinishing());
    }

    /**
     * Holds a touch on row 1 for 1 s of looper time so the list's long-press handling fires, then
     * lifts. The long press is what opens the gesture player.
     */
    static Max_Player_VideoViewActivity gesturePlayer(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.rv_allvideo);
        View row = VideoScreensTest.row(list, 1);
        // Touching 5 px inside the row's top-left corner keeps the event on that row.
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y, 0));
        return Host.follow(main, Max_Player_VideoViewActivity.class);
    }

    /** What the host's VideoView does once the file is ready: hands its prepared MediaPlayer on. */
    static MediaPlayer prepared(Max_Player_VideoViewActivity player) throws Exception {
        MediaPlayer media = new MediaPlayer();
        // The player state's path is the plain absolute path, so this prepare uses the MediaInfo
        // registered for that form.
        media.setDataSource(Max_Player_VideoViewActivity.PlayerState.getVideoFile().path);
        media.prepare();
        // Passes the player to the prepared listener the activity set on its VideoView.
        Shadows.shadowOf(player.getVideoview()).getOnPreparedListener().onPrepared(media);
        return media;
    }

    @Test
    public void gesturePlayerFromLongPress() throws Exception {
        // loaded newest first (c, a, b); the name sort shows a, b, c: the 2nd tile is b, 3rd loaded
        Host.addVideo(Host.write("Movies/c.mp4", 100), 2);
        // c.mp4 exists before allVideos adds a and b, giving three videos.
        MainActivity main = allVideos();
        ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_name, 0);
        Max_Player_VideoViewActivity player = gesturePlayer(main);
        // getItemPosition counts in load order, not display order: b was loaded third, so 2.
        assertEquals(2, player.getItemPosition());
        assertTrue(Max_Player_VideoViewActivity.PlayerState.getVideoFile().path.endsWith("b.mp4"));
        // Clicking the unlock button locks the player and shows the lock button; clicking the lock
        // button unlocks it.
        player.getUnlockButton().performClick();
        assertTrue(player.isLocked());
        assertEquals(View.VISIBLE, player.getLockButton().getVisibility());
        player.getLockButton().performClick();
        assertFalse(player.isLocked());
        // Rewind steps back one loaded item, from 2 to 1.
        player.getRewind_btn().performClick();
        assertEquals(1, player.getItemPosition());
        player.getPause_btn().performClick();
        assertEquals(View.VISIBLE, player.getPlay_btn().getVisibility());
        player.getBtnMenuVisible().performClick();
        assertEquals(View.VISIBLE, player.getMenuHorizontal().getVisibility());
    }

    @Test
    public void gesturePlayerResumeSwipesSizesAndMenu() throws Exception {
        MainActivity main = allVideos();
        String path = new File(Host.external(), "Movies/b.mp4").getAbsolutePath();
        // The saved position is keyed by the file's absolute path in default preferences. The
        // player is expected to resume at 5000 ms.
        PreferenceManager.getDefaultSharedPreferences(Host.app()).edit().putInt(path, 5_000).commit();
        Max_Player_VideoViewActivity player = gesturePlayer(main);
        View video = player.getVideoview();
        assertEquals(5_000, player.getVideoview().getCurrentPosition());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        // the host's VideoView reports seekable once prepared
        ReflectionHelpers.setField(video, "mCanSeekForward", true);
        ReflectionHelpers.setField(video, "mCanSeekBack", true);
        // swipes of one kind wait a wall-clock second after the other kind: the last was long ago
        player.setLastVerticalScrollTime(0L);
        // A 100 px drag right moves 5000 to 5700 ms. After 200 ms the new position is also saved
        // under the same key.
        swipe(video::dispatchTouchEvent, 100, 200, 200, 200);
        assertEquals(5_700, player.getVideoview().getCurrentPosition());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(5_700, PreferenceManager.getDefaultSharedPreferences(Host.app()).getInt(path, 0));
        // a swipe up of 300 px on a 470 px screen adds twice 64% of 15 steps: clamped to 15
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // The horizontal time is reset too, so this vertical swipe is not held back by the seek
        // just made.
        player.setLastHorizontalScrollTime(0L);
        swipe(video::dispatchTouchEvent, 50, 400, 50, 100);
        assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // while locked, swipes change nothing
        player.getUnlockButton().performClick();
        // The vertical time is reset, so the lock alone is what must block this seek.
        player.setLastVerticalScrollTime(0L);
        swipe(video::dispatchTouchEvent, 200, 200, 100, 200);
        assertEquals(5_700, player.getVideoview().getCurrentPosition());
        player.getLockButton().performClick();

        // The size buttons step through named modes shown in screen_sizes: forward to CROP, back
        // to FIT TO SCREEN at the full 320 px width, then straight to 100%.
        player.getSize_screen().performClick();
        assertEquals("CROP", player.getScreen_sizes().getText().toString());
        player.getSize_screenback().performClick();
        assertEquals("FIT TO SCREEN", player.getScreen_sizes().getText().toString());
        assertEquals(320, video.getLayoutParams().width);
        player.getHundred_screensize().performClick();
        assertEquals("100%", player.getScreen_sizes().getText().toString());
        assertEquals(View.VISIBLE, player.getSize_screen().getVisibility());
        player.getPortraitButton().performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        // Night mode sets the window brightness to 0.1.
        player.getBtnNightMode().performClick();
        assertEquals(0.1f, player.getWindow().getAttributes().screenBrightness, 0.001f);
        player.getBtnMenuGone().performClick();
        assertEquals(View.GONE, player.getMenuHorizontal().getVisibility());
        // A prepared MediaPlayer is handed over before the speed change, which one click takes to
        // 1.5x.
        prepared(player);
        player.getBtnSpeed().performClick();
        assertEquals("1.5x", player.getScreen_sizes().getText().toString());
        // leaving stops the progress updates
        player.onBackPressed();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(player);
        // The position text is overwritten after destroy. If updates were still posted, 300 ms of
        // looper time would replace it.
        player.getCurrent_position().setText("left");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("left", player.getCurrent_position().getText().toString());
    }

    @Test
    public void gesturePlayerMuteTracksPictureInPictureAndCompletion() throws Exception {
        MainActivity main = allVideos();
        Max_Player_VideoViewActivity player = gesturePlayer(main);
        // Rewind leaves item 0, so the completions below can step to 1 and then stop at the last
        // of the two videos.
        player.getRewind_btn().performClick();
        MediaPlayer media = prepared(player);
        // Once prepared, left_time shows the 120000 ms length as mm:ss.
        assertEquals("02:00", ((TextView) player.findViewById(R.id.left_time)).getText().toString());
        // Mute sets the MediaPlayer's volume to 0 and shows the unmute button; unmute restores 1.
        player.getMuteButton().performClick();
        assertEquals(0, player.getMuteState());
        assertEquals(0f, Shadows.shadowOf(media).getLeftVolume(), 0f);
        assertEquals(View.VISIBLE, player.getUnmuteButton().getVisibility());
        player.getUnmuteButton().performClick();
        assertEquals(1f, Shadows.shadowOf(media).getLeftVolume(), 0f);
        // the host's player lists no tracks; a file with two audio tracks gets the dialog
        player.findViewById(R.id.audio_track).performClick();
        assertEquals("No Audio track found", ShadowToast.getTextOfLatestToast());
        // Names and indexes are parallel lists. Choosing radio button 1 selects track index 2 and
        // closes the dialog.
        player.setAudioTrackNames(Arrays.asList("Track 1 (eng)", "Track 2 (fra)"));
        player.setAudioTracksIndexes(Arrays.asList(1, 2));
        player.findViewById(R.id.audio_track).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup group = dialog.findViewById(R.id.radio_group);
        assertEquals(2, group.getChildCount());
        ((RadioButton) group.getChildAt(1)).performClick();
        assertEquals(2, player.getSelectedAudioTrack());
        assertFalse(dialog.isShowing());

        player.getOpen_pop_up_video().performClick();
        assertTrue(player.isInPictureInPictureMode());
        // what plays in the window is kept when it returns to full screen
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        player.getVideoview().seekTo(10_000);
        // The pause comes at 10 s, before the window opens. The resume must keep the 40 s reached
        // inside it rather than go back.
        instrumentation.callActivityOnPause(player);
        player.onPictureInPictureModeChanged(true, player.getResources().getConfiguration());
        player.getVideoview().seekTo(40_000);
        player.onPictureInPictureModeChanged(false, player.getResources().getConfiguration());
        instrumentation.callActivityOnResume(player);
        assertEquals(40_000, player.getVideoview().getCurrentPosition());
        MediaPlayer.OnCompletionListener completion = Shadows.shadowOf(player.getVideoview()).getOnCompletionListener();
        // A completion advances to the next item, 0 to 1. At the last of the two videos it stops
        // and shows the play button instead.
        completion.onCompletion(media);
        assertEquals(1, player.getItemPosition());
        completion.onCompletion(media);
        assertEquals(View.VISIBLE, player.getPlay_btn().getVisibility());
    }
}
