/*
 * Plays a video on a ResizeSurfaceView and serves as the player behind MediaController, which
 * calls into it through PlayerControl and ControlCallback. onCreate picks the source, either a
 * MediaItem list plus an index from the "video_info" bundle or the intent's data Uri. Playback
 * only begins once the surface exists and surfaceCreated calls prepareMediaPlayer.
 * prepareMediaPlayer builds a new MediaPlayer every time, and the controller is built only after
 * the first load whose prepare succeeds. playNext and playPrevious move index within videoList and
 * reload through loadCurrentVideo.
 */
package com.zenlavex.hdplayer.activity;

import app.util.PlayerUtils;
import com.crashlytics.android.Crashlytics;
import io.fabric.sdk.android.Fabric;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import app.video.player.controller.ControlCallback;
import app.ui.widget.MediaController;
import app.ui.editor.NoOpTouchListener;
import app.video.player.listeners.VideoContainerClickListener;
import app.model.MediaItem;
import app.video.player.utils.UriHelper;


import com.zenlavex.hdplayer.R;
import com.zenlavex.hdplayer.VideoHelper.ResizeSurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PlayVideoActivity extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, MediaController.PlayerControl, ControlCallback {
    /**
     * Static and public, so it holds the path of the last video selected even after this activity
     * is gone.
     */
    public static String currentPath = null;
    /**
     * Set by onCompletion. Cleared by onPrepared and start. Reported through isComplete.
     */
    public boolean completed;
    public View loadingView;
    public MediaController controller;
    public MediaPlayer mediaPlayer;
    /**
     * The scale mode handed to surfaceView.adjustSize and applyZoom. setAspectMode replaces it.
     */
    public String scaleMode = "Fit Screen";
    public ResizeSurfaceView surfaceView;
    public View videoContainer;
    /**
     * Stays 0 until onPrepared stores the real height. onVideoSizeChanged and
     * onConfigurationChanged skip their resizing while it is 0.
     */
    public int videoHeight;
    public String videoTitle;
    public Uri videoUri;
    public int videoWidth;

    /**
     * Position in videoList of the video now loaded.
     */
    public int index;
    public List<MediaItem> videoList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.picker_activity_video_player);
        Bundle bundle = getIntent().getBundleExtra("video_info");
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bundle != null) {
            // The list arrives as a Serializable. video_index must fall inside it, or the get
            // below throws.
            videoList = (List) bundle.getSerializable("video_list");
            this.index = bundle.getInt("video_index");
            currentPath = this.videoList.get(this.index).path;
            // The title the controller shows comes from the item's mimeType field.
            this.videoTitle = this.videoList.get(this.index).mimeType;
            if (currentPath == null || currentPath.isEmpty()) {
                // finish() only schedules the close, so the view setup below still runs.
                finish();
            } else {
                this.videoUri = UriHelper.getUri(this, new File(currentPath));
            }
        } else {
            // Without a bundle, videoList stays empty. In that case playNext and playPrevious find
            // no neighbour and do nothing.
            this.videoUri = getIntent().getData();
        }
        this.surfaceView = findViewById(R.id.videoSurface);
        this.videoContainer = findViewById(R.id.video_container);
        this.loadingView = findViewById(R.id.loading);
        // Registering this callback is what starts playback, because surfaceCreated builds and
        // prepares the player.
        this.surfaceView.getHolder().addCallback(this);
        this.surfaceView.setOnTouchListener(new NoOpTouchListener(this));
        this.videoContainer.setOnClickListener(new VideoContainerClickListener(this));
    }

    @SuppressLint({"NewApi"})
    public final void loadCurrentVideo() {
        currentPath = this.videoList.get(this.index).path;
        this.videoTitle = this.videoList.get(this.index).mimeType;
        this.videoUri = UriHelper.getUri(this, new File(currentPath));
        this.controller.setVideoTitle(this.videoTitle);
        prepareMediaPlayer();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        this.loadingView.setVisibility(View.GONE);
        this.surfaceView.setVisibility(View.VISIBLE);
        this.completed = false;
        this.videoHeight = mp.getVideoHeight();
        this.videoWidth = mp.getVideoWidth();
        // A 1920x1080 video asks for landscape. A 720x720 video is not strictly wider, so it gets
        // portrait.
        if (this.videoWidth > this.videoHeight) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        this.mediaPlayer.start();
        // The icon is refreshed after start so that it shows the playing state.
        this.controller.updatePlayPauseIcon();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Acts only once onPrepared has stored non-zero dimensions. The size is read back from the
        // player, not taken from the width and height arguments.
        if (this.videoHeight > 0 && this.videoWidth > 0) {
            this.surfaceView.updateVideoSize(this.mediaPlayer.getVideoWidth(), this.mediaPlayer.getVideoHeight());
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.completed = true;
        // Lets the controller reset its playback display for the finished video.
        this.controller.resetPlayback();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (this.mediaPlayer == null) {
            prepareMediaPlayer();
            return;
        }
        this.mediaPlayer.setDisplay(this.surfaceView.getHolder());
        this.mediaPlayer.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // With no controller, no video has loaded, so the player is released. Otherwise it is only
        // paused so that surfaceCreated can resume it.
        if (this.controller == null) {
            releasePlayer();
        } else if (this.mediaPlayer != null) {
            this.mediaPlayer.pause();
        }
    }

    @Override
    public void setAspectMode(String mode) {
        this.scaleMode = mode;
        // Before onPrepared runs, the video sizes passed here are still 0.
        this.surfaceView.adjustSize(PlayerUtils.getScreenWidth(this), PlayerUtils.getScreenHeight(this), this.videoWidth, this.videoHeight, this.scaleMode);
    }

    @Override
    public void setZoom(String mode) {
        if (this.mediaPlayer != null) {
            this.surfaceView.applyZoom(this.mediaPlayer.getVideoWidth(), this.mediaPlayer.getVideoHeight(), this.mediaPlayer.getVideoWidth(), this.mediaPlayer.getVideoHeight(), this.scaleMode, mode);
            // the zoom label text is built but not shown anywhere
            new StringBuilder().append(this.surfaceView.getZoomPercentage()).append("%");
        }
    }

    public void playNext() {
        // With 3 videos at index 2, 3 < 3 fails and nothing happens. playPrevious stops at index 0
        // the same way.
        if (this.index + 1 < this.videoList.size()) {
            this.index++;
            loadCurrentVideo();
        }
    }

    public void playPrevious() {
        if (this.index - 1 >= 0) {
            this.index--;
            loadCurrentVideo();
        }
    }

    @Override
    public void onBack() {
        releasePlayer();
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Refits the video to the new screen size after a rotation, but only once a video has been
        // measured.
        if (this.videoWidth > 0 && this.videoHeight > 0) {
            this.surfaceView.adjustSize(PlayerUtils.getScreenWidth(this), PlayerUtils.getScreenHeight(this), this.videoWidth, this.videoHeight, this.scaleMode);
        }
    }

    public boolean isLandscape() {
        // Checks the orientation this activity requested, not the device's actual orientation.
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    @Override
    public void release() {
        // Toggles the requested orientation. When no orientation was requested, isLandscape is
        // false, so the first call switches to landscape.
        setRequestedOrientation(isLandscape() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public final void prepareMediaPlayer() {
        // Frees the previous player first, because the field is about to be replaced.
        releasePlayer();
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setOnVideoSizeChangedListener(this);
        // Both branches run the same setup. The second also builds the controller, with volume,
        // brightness and seek gestures enabled, when none exists yet.
        if (this.controller != null) {
            this.loadingView.setVisibility(View.VISIBLE);
            try {
                this.mediaPlayer.setDataSource(this, this.videoUri);
                // prepare() is synchronous and blocks until the source is ready. If it throws, the
                // catches below leave the loading view showing.
                this.mediaPlayer.prepare();
                this.mediaPlayer.setOnPreparedListener(this);
                this.mediaPlayer.setOnCompletionListener(this);
                this.mediaPlayer.setDisplay(this.surfaceView.getHolder());
            } catch (IllegalArgumentException e) {
            } catch (IllegalStateException e) {
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        } else {
            this.loadingView.setVisibility(View.VISIBLE);
            try {
                this.mediaPlayer.setDataSource(this, this.videoUri);
                this.mediaPlayer.prepare();
                this.mediaPlayer.setOnPreparedListener(this);
                this.mediaPlayer.setOnCompletionListener(this);
                this.mediaPlayer.setDisplay(this.surfaceView.getHolder());
                MediaController.Builder builder = new MediaController.Builder(this, this);
                builder.title = this.videoTitle;
                builder.surfaceView = this.surfaceView;
                builder.allowVolumeGesture = true;
                builder.allowBrightnessGesture = true;
                builder.allowSeekGesture = true;
                // Reached only if prepare succeeded. On failure controller stays null, and the
                // next call takes this branch again.
                this.controller = builder.build(findViewById(R.id.videoSurfaceContainer));
            } catch (IllegalArgumentException e) {
            } catch (IllegalStateException e) {
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    public final void releasePlayer() {
        // Nulls the field after releasing, so the PlayerControl methods return their defaults. A
        // second call does nothing.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    @Override
    public void start() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.start();
            // Clearing completed makes isComplete report false once playback restarts.
            this.completed = false;
        }
    }

    @Override
    public void pause() {
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
    }

    @Override
    public int getDuration() {
        if (this.mediaPlayer != null) {
            // Milliseconds from the player, or 0 when no player exists.
            return this.mediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        if (this.mediaPlayer != null) {
            return this.mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public void seekTo(int position) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.seekTo(position);
        }
    }

    @Override
    public boolean isPlaying() {
        if (this.mediaPlayer != null) {
            return this.mediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public int getBufferPercentage() {
        // Always reports 0.
        return 0;
    }

    @Override
    public boolean isComplete() {
        return this.completed;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the controller is locked. A video that failed to load built no
        // controller: back releases its player and leaves.
        if (this.controller == null) {
            onBack();
        } else if (!this.controller.isLocked()) {
            // Releases the player and drops the controller here directly instead of going through
            // releasePlayer.
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            this.controller = null;
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Frees the player if any back path has not already done so.
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Re-applied on every focus gain. With sticky immersive mode, the status and
            // navigation bars stay hidden, and a swipe shows them only for a while.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    public void onCameraClick(View view) {
        saveScreenshot(captureView(this.surfaceView));
    }

    public Bitmap captureView(View view) {
        // Captures the root view, so the whole window is saved, not just the surface.
        View v = view.getRootView();
        v.setDrawingCacheEnabled(true);
        return v.getDrawingCache();
    }

    public void saveScreenshot(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // JPEG at quality 40. The file name is fixed in the external storage root, so each capture
        // replaces the last one.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
        File filePath = new File(Environment.getExternalStorageDirectory() + "/capturedscreenandroid.jpg");
        try {
            filePath.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(filePath);
            fileOutputStream.write(bytes.toByteArray());
            fileOutputStream.close();
            // The toast appears only after the write and close succeed. Any exception skips it.
            Toast.makeText(this, "ok", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
