package com.zenlavex.hdplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.media.player.listeners.util.TimeFormatter;
import app.ui.widget.MediaController;

import com.zenlavex.hdplayer.activity.MainActivity;
import com.zenlavex.hdplayer.activity.PlayVideoActivity;
import com.zenlavex.hdplayer.mxplayer.Max_Player_VideoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** J6, J7: both players opened from All Video. */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest {
    static MainActivity allVideos() throws Exception {
        Host.mediaStore();
        for (String name : new String[]{"a.mp4", "b.mp4"}) {
            File file = Host.write("Movies/" + name, 100);
            Host.addVideo(file, 1);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Host.app(), Uri.fromFile(file)), new ShadowMediaPlayer.MediaInfo(120_000, 0));
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(120_000, 0));
        }
        MainActivity main = Host.start();
        main.findViewById(R.id.ll_all_video).performClick();
        Host.settle();
        return main;
    }

    @Test
    public void playVideoControls() throws Exception {
        MainActivity main = allVideos();
        VideoScreensTest.tap(main.findViewById(R.id.rv_allvideo), 0);
        PlayVideoActivity player = Host.follow(main, PlayVideoActivity.class);
        player.surfaceCreated(player.surfaceView.getHolder());
        MediaController controller = player.controller;
        controller.pauseButton.performClick();
        assertTrue(player.isPlaying());
        controller.pauseButton.performClick();
        assertFalse(player.isPlaying());
        controller.seekListener.onProgressChanged(controller.seekBar, 250, true);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(30_000, player.getCurrentPosition());
        controller.fullscreenButton.performClick();
        assertEquals("Crop", player.scaleMode);
        controller.fullscreenButton.performClick();
        assertEquals("Stretch", player.scaleMode);
        controller.lockButton.performClick();
        assertTrue(controller.isLocked());
        controller.lockButton.performClick();
        controller.nextButton.performClick();
        assertEquals(1, player.index);
        controller.previousButton.performClick();
        assertEquals(0, player.index);
        assertEquals("02:05", controller.formatTime(125_000));
        assertEquals("1:02:05", controller.formatTime(3_725_000));
        assertEquals("02:05", TimeFormatter.format(125_000));
    }

    @Test
    public void gesturePlayerFromLongPress() throws Exception {
        MainActivity main = allVideos();
        RecyclerView list = main.findViewById(R.id.rv_allvideo);
        View row = VideoScreensTest.row(list, 1);
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y, 0));
        Max_Player_VideoViewActivity player = Host.follow(main, Max_Player_VideoViewActivity.class);
        assertEquals(1, player.getItemPosition());
        assertTrue(Max_Player_VideoViewActivity.PlayerState.getVideoFile().path.endsWith("b.mp4"));
        player.getUnlockButton().performClick();
        assertTrue(player.isLocked());
        assertEquals(View.VISIBLE, player.getLockButton().getVisibility());
        player.getLockButton().performClick();
        assertFalse(player.isLocked());
        player.getRewind_btn().performClick();
        assertEquals(0, player.getItemPosition());
        player.getPause_btn().performClick();
        assertEquals(View.VISIBLE, player.getPlay_btn().getVisibility());
        player.getBtnMenuVisible().performClick();
        assertEquals(View.VISIBLE, player.getMenuHorizontal().getVisibility());
    }
}
