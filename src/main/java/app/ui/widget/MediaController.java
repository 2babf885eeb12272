/*
 * Overlays playback controls on a video anchor view and turns touches into player commands:
 * horizontal drags seek, vertical drags change music volume on the right half of the screen or
 * window brightness on the left, and two-finger spreads zoom. A Builder collects options and also
 * sets a static activity, which the instance field activity reads during field initialization,
 * before the constructor body runs. The constructor inflates and wires the views through
 * setAnchorView and then calls show. A ControllerHandler drives the timing: message 1 hides the
 * bars and message 2 refreshes the seek bar and times about once a second while the controls are
 * shown and the video plays. Locking blocks every gesture and hides most bottom controls.
 */
package app.ui.widget;

import androidx.core.view.ViewCompat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.util.PlayerUtils;

import com.zenlavex.hdplayer.R;
import com.zenlavex.hdplayer.VideoHelper.VerticalProgressBar;
import com.zenlavex.hdplayer.activity.PlayVideoActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

/**
 * 媒体控制器
 */
@SuppressLint({"ViewConstructor", "WrongConstant"})
public class MediaController extends FrameLayout {

    public AudioManager audioManager;
    public VerticalProgressBar brightnessBar;
    public FrameLayout brightnessLayout;
    public TextView volumeBrightnessText;
    public LinearLayout menuLayout;
    public TextView infoText;
    // Set only when volume gestures are allowed; otherwise it stays 0.
    public int maxVolume;
    // Brightness is handled as a percentage, so the gesture start sets this to 100.
    public int maxBrightness;
    // Stream volume captured when a vertical drag on the right half is recognised; ACTION_UP
    // resets it to -1.
    public int startVolume;
    // Window brightness times 100 at the start of a brightness drag, so 0.5 is stored as 50;
    // ACTION_UP resets it to -1.
    public float startBrightness;
    // Pointer distance from the previous pinch event, so each move compares two consecutive
    // events.
    public float lastSpan;
    public PlayerControl player;
    // Initialised from the static Builder.activity before the constructor body runs, and cast, so
    // the last Builder created must have received a PlayVideoActivity.
    public PlayVideoActivity activity = (PlayVideoActivity) Builder.activity;
    public ViewGroup anchor;
    public View rootView;
    public SeekBar seekBar;
    public View topLayout;
    public ImageView backButton;
    public RelativeLayout backLayout;
    public ImageView rotationButton;
    public ImageView cameraButton;
    public View centerLayout;
    public ImageView volumeBrightnessIcon;
    public VerticalProgressBar volumeBar;
    public FrameLayout volumeLayout;
    public View bottomLayout;
    public ImageView pauseButton;
    public ImageView fullscreenButton;
    public ImageView nextButton;
    public ImageView previousButton;
    public TextView totalTimeView;
    public TextView currentTimeView;
    public HorizontalScrollView menuScroll;
    public StringBuilder formatBuilder;
    public Formatter formatter;
    public boolean shown;
    public boolean allowSeekGesture, allowVolumeGesture, allowBrightnessGesture;
    public int touchSlop;
    public ViewConfiguration configuration;
    public static Activity hostActivity;
    public int playIconRes, pauseIconRes, lockIconRes, unlockIconRes, backIconRes;
    public ImageView lockButton;
    public String title;
    // Indexed by scaleMode together with scaleModeIcons; both arrays hold four entries, matching
    // the 0..3 range that ScaleClickListener cycles through.
    public String[] scaleModeNames = new String[]{"Fit Screen", "Crop", "Stretch", "100%",};
    public int scaleMode = 1;
    public int[] scaleModeIcons = new int[]{R.drawable.ic_crop_black_24dp, R.drawable.ic_stretch, R.drawable.ic_100, R.drawable.ic_full_screen,};
    public View.OnClickListener backClickListener = new BackClickListener();
    public View.OnClickListener scaleClickListener = new ScaleClickListener();
    // Baseline for drag deltas once a gesture mode is chosen; -1 until then.
    public float lastTouchX = -1;
    public float lastTouchY = -1;
    // Last gesture seek offset and target in milliseconds; seekTarget is reset to -1 during volume
    // or brightness drags.
    public float seekDelta = -1;
    public float seekTarget = -1;
    // Message 1 hides the controls and message 2 refreshes progress; both are handled by
    // ControllerHandler.
    public Handler handler = new ControllerHandler(this);
    // Used only to schedule the fade-out of infoText.
    public Handler hideHandler = new Handler();
    public boolean dragging;
    public float downX = -1;
    public float downY = -1;
    // -1 means undecided, 0 seek, 1 volume, 2 brightness and 3 pinch zoom; ACTION_DOWN and
    // ACTION_UP reset it to -1.
    public int touchMode;
    public boolean locked = false;
    // True only when the user last paused through the play/pause button; seek-bar release and
    // gesture seeks then leave playback paused instead of restarting it.
    public boolean resumeAfterTouch = false;
    // Set by seekByGesture, which pauses the player; ACTION_UP clears it and resumes playback if
    // needed.
    public boolean seeking = false;
    public SeekBar.OnSeekBarChangeListener seekListener = new SeekListener();

    // Copies the options first, because setAnchorView reads the icon resources and the
    // volume-gesture flag.
    public MediaController(Builder builder) {
        super(builder.activity);
        this.player = builder.player;
        this.title = builder.title;
        this.allowSeekGesture = builder.allowSeekGesture;
        this.allowVolumeGesture = builder.allowVolumeGesture;
        this.allowBrightnessGesture = builder.allowBrightnessGesture;
        backIconRes = builder.backIcon;
        pauseIconRes = builder.pauseIcon;
        playIconRes = builder.playIcon;
        lockIconRes = builder.lockIcon;
        unlockIconRes = builder.unlockIcon;
        // Switches system brightness to manual mode and seeds the window brightness from the
        // system value. The system value is on a 0..255 scale, so 128 becomes about 0.502. Without
        // the write-settings permission the SecurityException leaves both as they were.
        try {
            //关闭亮度自动调节
            Settings.System.putInt(activity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            //获取屏幕的亮度
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            //获取亮度并设置
            lp.screenBrightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255f;
            activity.getWindow().setAttributes(lp);
        } catch (Settings.SettingNotFoundException | SecurityException e) {
            e.printStackTrace();
        }
        // The anchor must be set before show, which returns early without one.
        setAnchorView(builder.anchorView);
        show();
    }

    // Builds the view tree and sets the listeners; removeAllViews makes a repeated call replace
    // the inflated tree instead of stacking a second one.
    private void setAnchorView(ViewGroup anchorView) {
        this.anchor = anchorView;
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        removeAllViews();
        LayoutInflater inflate = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflate.inflate(R.layout.media_controller, null);
        topLayout = rootView.findViewById(R.id.layout_top);
        //顶部
        backButton = rootView.findViewById(R.id.top_back);
        backButton.setImageResource(this.backIconRes);
        if (backButton != null) {
            backButton.requestFocus();
            backButton.setOnClickListener(backClickListener);
        }
        titleView = rootView.findViewById(R.id.top_title);
        rotationButton = rootView.findViewById(R.id.ib_rotation);
        cameraButton = rootView.findViewById(R.id.camara);
        centerLayout = rootView.findViewById(R.id.layout_center);
        // The center panel appears only while a volume or brightness drag runs; adjustVolume and
        // adjustBrightness show it and ACTION_UP hides it again.
        centerLayout.setVisibility(GONE);
        //视图的初始化
        volumeBrightnessText = rootView.findViewById(R.id.tv_volume_brightness);
        brightnessBar = rootView.findViewById(R.id.prg_volume_brightness);
        volumeBar = rootView.findViewById(R.id.prg_volume_volume);
        volumeBrightnessIcon = rootView.findViewById(R.id.iv_volume_brightness);
        infoText = rootView.findViewById(R.id.tv_info);
        //底部
        bottomLayout = rootView.findViewById(R.id.layout_bottom);
        pauseButton = rootView.findViewById(R.id.bottom_pause);
        lockButton = rootView.findViewById(R.id.bottom_lock);
        nextButton = rootView.findViewById(R.id.bottom_next);
        volumeLayout = rootView.findViewById(R.id.frm_voulme);
        menuLayout = rootView.findViewById(R.id.btnMenuGone);
        ImageView imageMenu = rootView.findViewById(R.id.img_menu);
        imageMenu.setOnClickListener(new FilePropertiesClickListener(this));
        backLayout = rootView.findViewById(R.id.rl_bacll);
        backLayout.setOnClickListener(new ShowViewsClickListener(this));
        menuScroll = rootView.findViewById(R.id.menuHorizontal);
        menuLayout.setOnClickListener(new HideViewsClickListener(this));
        ImageView imageNight = rootView.findViewById(R.id.img_night_modde);
        imageNight.setOnClickListener(new NoOpClickListener(this));
        brightnessLayout = rootView.findViewById(R.id.frm_bright);
        previousButton = rootView.findViewById(R.id.bottom_previous);
        fullscreenButton = rootView.findViewById(R.id.bottom_fullscreen);
        seekBar = rootView.findViewById(R.id.bottom_seekbar);
        //获取最小滑动距离
        configuration = ViewConfiguration.get(activity);
        // The scaled touch slop serves as the dead zone when reading the direction of seek drags
        // and pinches.
        touchSlop = configuration.getScaledTouchSlop();
        //控件设置监听
        if (rotationButton != null) {
            rotationButton.setOnClickListener(replayClickListener);
        }
        if (pauseButton != null) {
            pauseButton.setOnClickListener(playPauseClickListener);
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(nextClickListener);
        }
        if (previousButton != null) {
            previousButton.setOnClickListener(previousClickListener);
        }
        if (lockButton != null) {
            lockButton.setOnClickListener(lockClickListener);
        }
        if (fullscreenButton != null) {
            fullscreenButton.setOnClickListener(scaleClickListener);
        }
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(seekListener);
            // Progress is counted in thousandths of the duration: with a 120000 ms clip, a
            // progress of 500 stands for 60000 ms.
            seekBar.setMax(1000);
        }
        totalTimeView = rootView.findViewById(R.id.bottom_time);
        currentTimeView = rootView.findViewById(R.id.bottom_time_current);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        cameraButton.setOnClickListener(new CameraClickListener(this));
        addView(rootView, frameParams);
        // The AudioManager is fetched only here; with volume gestures disabled, onTouchEvent
        // returns before any code that would use it.
        if (allowVolumeGesture) {
            audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
    }

    // Static form that forwards to the instance method, for callers that hold the controller only
    // as an argument.
    public static void saveScreenshot(MediaController controller, Bitmap bitmap) {
        controller.saveScreenshot(bitmap);
    }

    @SuppressLint("WrongThread")
    public final void saveScreenshot(Bitmap bitmap) {

        // The file name is fixed, so each save replaces the earlier screenshot at the root of
        // external storage.
        String path = Environment.getExternalStorageDirectory() + "/scrnshot" + ".png";

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(new File(path));
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            Toast.makeText(activity, "Saved..", Toast.LENGTH_SHORT).show();
            Log.e("GREC", "Saved");
        } catch (FileNotFoundException ex) {
            Log.e("GREC", ex.getMessage(), ex);
        } catch (IOException ex) {
            Log.e("GREC", ex.getMessage(), ex);
        }
    }

    // Maps user moves of the seek bar to player seeks, and pauses the periodic refresh while the
    // thumb is held.
    class SeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            if (player == null) return;
            // Ignores the setProgress calls made by updateProgress, so only user moves seek.
            if (!fromUser) return;
            // The product is computed as a long because a one-hour clip gives 3600000 × 1000,
            // which is larger than the int range.
            long newPosition = ((long) player.getDuration() * progress) / 1000;
            int seekPosition = (int) newPosition;
            player.seekTo(seekPosition);
            if (currentTimeView != null) {
                currentTimeView.setText(formatTime(seekPosition));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            show();
            dragging = true;
            // Stops the refresh loop so it does not move the thumb under the finger;
            // updateProgress also returns early while dragging is true.
            handler.removeMessages(2);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            dragging = false;
            // Restarts playback after the drag unless the user had paused it with the button.
            if (!resumeAfterTouch) {
                player.start();
            }
            show();
            // Restarts the refresh loop that was stopped when the drag began.
            handler.sendEmptyMessage(2);
        }
    }

    // Operations the controller calls on the player: setZoom gets "z_in" or "z_out", setAspectMode
    // gets a scaleModeNames entry, and the buffer percentage is expected in 0..100 because it is
    // multiplied by 10 for the seek bar.
    public interface PlayerControl {
        void start();

        void pause();

        int getDuration();

        int getCurrentPosition();

        void seekTo(int pos);

        boolean isPlaying();

        void setZoom(String direction);

        void setAspectMode(String mode);

        int getBufferPercentage();

        void release();

        boolean isComplete();

        void onBack();
    }


    // Keeps only a weak reference, so pending delayed messages do not keep a discarded controller
    // alive; messages are dropped once it is collected or has no player.
    private static class ControllerHandler extends Handler {
        public final WeakReference<MediaController> ref;

        public ControllerHandler(MediaController mediaController) {
            ref = new WeakReference<MediaController>(mediaController);
        }

        @Override
        public void handleMessage(Message msg) {
            MediaController controller = ref.get();
            if (controller != null) {
                if (controller.player == null) return;
                int pos;
                switch (msg.what) {
                    case 1:
                        controller.hideControls();
                        break;
                    case 2:
                        pos = controller.updateProgress();
                        if (!controller.dragging && controller.shown && controller.player.isPlaying())
                            sendMessageDelayed(obtainMessage(2), 1000 - (pos % 1000));
                        break;
                }
            }
        }
    }

    // Found in setAnchorView; updateProgress resets its text from title on every call.
    public TextView titleView;

    /**
     * seek媒体文件
     */
    public final void seekByGesture(float aPx, int mode) {
        seeking = true;
        player.pause();
        if (player.getDuration() <= 60) {
            seekDelta = (aPx * player.getDuration() / PlayerUtils.getScreenWidth(activity));
        } else {
            seekDelta = (aPx * 80000 / PlayerUtils.getScreenWidth(activity));
        }
        if (mode == 2) {
            seekDelta = -seekDelta;
        }
        seekTarget = seekDelta + player.getCurrentPosition();
        if (seekTarget < 0) {
            seekTarget = 0;
        } else if (seekTarget > player.getDuration()) {
            seekTarget = player.getDuration();
        }
        player.seekTo((int) seekTarget);
        updateProgress();
        // Shows the seek target against the total, using the PlayerUtils duration format, which
        // takes a string.
        showInfo(PlayerUtils.formatDuration("" + (int) seekTarget) + " / " + PlayerUtils.formatDuration("" + player.getDuration()));
    }

    /**
     * 手势处理：横向滑动调节进度，纵向滑动调节音量/亮度，双指缩放画面
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while locked lets the touch pass on, so no gesture runs.
        if (this.locked) {
            return false;
        }
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                touchMode = -1;
                return true;
            case MotionEvent.ACTION_MOVE:

                float dx, dy;
                // Before a mode is chosen, movement is measured from the down point. Afterwards it
                // is measured from the stored baseline, which seek mode moves on every step and
                // volume and brightness leave in place.
                if (touchMode == -1) {
                    dx = event.getX() - downX;
                    dy = event.getY() - downY;
                } else {
                    dx = event.getX() - lastTouchX;
                    dy = event.getY() - lastTouchY;
                }

                // Horizontal movement is tested first with a 100 px threshold, so a diagonal drag
                // past 100 px on both axes becomes a seek.
                if (touchMode == -1 && Math.abs(dx) > 100) {
                    touchMode = 0;
                    if (!allowSeekGesture) {
                        return false;
                    }
                    // The baseline is stored for an allowed seek. A disabled one keeps its mode,
                    // so later moves in this stroke stay in that mode and are passed on below.
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                } else if (touchMode == -1 && Math.abs(dy) > 100) {
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    // Raw screen X decides the side: the right half controls volume and the left
                    // half brightness. Only one of the two tests can match.
                    if (event.getRawX() >= PlayerUtils.getScreenWidth(activity) / 2f) {
                        //音量
                        touchMode = 1;
                        if (!allowVolumeGesture) {
                            return false;
                        }
                        volumeBrightnessIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_volume));
                        startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        Log.e("Tag", "CuVolume" + startVolume);
                    }
                    if (event.getRawX() < PlayerUtils.getScreenWidth(activity) / 2f) {
                        //亮度
                        touchMode = 2;
                        if (!allowBrightnessGesture) {
                            return false;
                        }
                        volumeBrightnessIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_brightness));
                        maxBrightness = 100;
                        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                        // The window brightness is read on the 0..1 scale and stored as a
                        // percentage to match maxBrightness.
                        startBrightness = lp.screenBrightness * 100;
                        Log.e("Tag", "Bright" + startBrightness);
                    }
                }
                // A disabled gesture's later moves do nothing either.
                if ((touchMode == 0 && !allowSeekGesture) || (touchMode == 1 && !allowVolumeGesture) || (touchMode == 2 && !allowBrightnessGesture)) {
                    return false;
                }
                if (touchMode == 0) {
                    // A move counts as forward unless it goes backward by more than the slop. The
                    // new baseline sits half a slop behind the finger in the direction just used,
                    // so a finger held still gives dx = slop/2 and keeps seeking forward.
                    if (dx >= -touchSlop) {
                        seekByGesture(dx, 1);
                        lastTouchX = event.getX() - touchSlop / 2;
                    } else {
                        seekByGesture(-dx, 2);
                        lastTouchX = event.getX() + touchSlop / 2;
                    }
                    return true;
                } else if (touchMode == 1 || touchMode == 2) {
                    // 音量/亮度在下面处理
                } else {
                    // Zoom runs only in pinch mode with exactly two pointers. A change in spread
                    // of more than the slop downward zooms out; any other change, including a
                    // small shrink, zooms in.
                    if (event.getPointerCount() == 2 && touchMode == 3) {
                        if (isLocked()) {
                            return false;
                        }


                        float span = spacing(event, 0, 1);
                        if (span - lastSpan >= -touchSlop) {
                            player.setZoom("z_in");
                        } else {
                            player.setZoom("z_out");
                        }
                        lastSpan = span;

                        return true;
                    }
                }
                // Volume and brightness drags never seek, so any earlier gesture seek target is
                // cleared.
                seekTarget = -1;
                switch (touchMode) {
                    case 1:
                        //滑动调节音量
                        if (dy > 0) {
                            adjustVolume(dy, 4);
                        } else {
                            adjustVolume(-dy, 3);
                        }
                        break;
                    case 2:
                        //滑动调节亮度
                        if (dy > 0) {
                            adjustBrightness(dy, 4);
                        } else {
                            adjustBrightness(-dy, 3);
                        }
                        break;
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger starts a pinch only if no drag mode has been chosen yet, and
                // records the starting spread.
                if (touchMode != -1) {
                    return true;
                }
                touchMode = 3;
                lastSpan = spacing(event, 0, 1);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                return true;
            case MotionEvent.ACTION_UP:

                // A stroke that never chose a mode counts as a tap: resetHideTimer hides the
                // controls if they are shown and shows them otherwise.
                if (touchMode == -1) {
                    resetHideTimer();
                }
                touchMode = -1;
                startVolume = -1;
                startBrightness = -1;
                centerLayout.setVisibility(GONE);
                // Resumes playback paused by seekByGesture unless the user had paused it with the
                // button.
                if (seeking) {
                    seeking = false;

                    if (!resumeAfterTouch) {
                        player.start();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    // Returns the distance in pixels between the two pointers, or 0 when fewer than two are down.
    public float spacing(MotionEvent event, int index1, int index2) {
        if (event.getPointerCount() < 2) {
            return 0;
        }
        float x = event.getX(index1) - event.getX(index2);
        float y = event.getY(index1) - event.getY(index2);
        return (float) Math.sqrt(x * x + y * y);
    }

    // Returns the duration in milliseconds, as reported in the file's metadata by
    // MediaMetadataRetriever.
    public long getDurationOf(File file) {
        //查詢媒體時長
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(activity, Uri.fromFile(file));
        long result = Long.parseLong(
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        try { retriever.release(); } catch (IOException e) { e.printStackTrace(); }
        return result;
    }


    // Formats milliseconds as m:ss with two-digit minutes, or h:mm:ss past an hour: 65000 gives
    // 01:05 and 3725000 gives 1:02:05.
    public String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // The shared Formatter appends to formatBuilder, so the builder is emptied first to keep
        // earlier results out of the string.
        formatBuilder.setLength(0);
        return hours > 0
                ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }


    // Sets up the top bar to slide up by its own height and the bottom bar to slide down by its
    // own, each over 300 ms. HideListener is attached as the action of the bottom animation.
    public void hideControls() {
        if (anchor == null) return;
        backLayout.setVisibility(GONE);
        menuScroll.setVisibility(GONE);
        ViewAnimatorHolder.AnimatorBuilder topAnimation = new ViewAnimatorHolder.AnimatorBuilder(new ViewAnimatorHolder(topLayout));
        float topHeight = -topLayout.getHeight();
        topAnimation.compat.translationY(topHeight);
        topAnimation.compat.setDuration(300L);
        ViewAnimatorHolder.AnimatorBuilder bottomAnimation = topAnimation.createFor(bottomLayout);
        float bottomHeight = bottomLayout.getHeight();
        bottomAnimation.compat.translationY(bottomHeight);
        bottomAnimation.compat.setDuration(300L);
        bottomAnimation.action = new HideListener();
    }

    class HideListener implements Action {

        @Override
        public void run() {
            // Stops the progress refresh and marks the controls hidden, so the next show runs its
            // entry animation again.
            handler.removeMessages(2);
            shown = false;
        }

    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isControlsShown() {
        return shown;
    }

    // Shows the pause icon while playing and the play icon otherwise, so the button shows the
    // action a tap will take.
    public void updatePlayPauseIcon() {
        if (rootView == null || pauseButton == null || player == null) {
            return;
        }
        if (player.isPlaying()) {
            pauseButton.setImageResource(this.pauseIconRes);
        } else {
            pauseButton.setImageResource(this.playIconRes);
        }
    }

    public void resetPlayback() {
        seekBar.setProgress(0);
        pauseButton.setImageResource(this.playIconRes);
        player.seekTo(0);
    }

    public void stopPlayback() {
        if (player != null) {
            player.release();
        }
    }


    // Makes the controls visible and re-arms the auto-hide timer; callers use it after any
    // interaction to keep the controls up.
    public void show() {
        if (!shown && anchor != null) {

            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Attaches itself only when the anchor holds exactly two children; once added, the
            // count is three and later calls skip this step.
            if (anchor.getChildCount() == 2) {
                anchor.addView(this, frameParams);
            }
            backLayout.setVisibility(GONE);
            ViewAnimatorHolder topAnimator = new ViewAnimatorHolder(topLayout);
            ShowAnimation showAnimation = new ShowAnimation(this);
            // 在下一次绘制前开始显示动画
            topAnimator.view.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(topAnimator, showAnimation));

        }
        updateProgress();
        if (pauseButton != null) {
            pauseButton.requestFocus();
        }
        // The message is obtained before removeMessages but is not yet queued, so only the older
        // pending hide is cancelled and the 6 s timer restarts.
        Message message = handler.obtainMessage(1);
        handler.removeMessages(1);
        handler.sendMessageDelayed(message, 6000);
        updatePlayPauseIcon();
        // Starts the refresh loop; ControllerHandler keeps it running only while the conditions it
        // checks hold.
        handler.sendEmptyMessage(2);
    }

    // Entry animation run once the top bar is ready to draw. It places the top bar its own height
    // above its place and the bottom bar its own height below, then slides both to 0 over 300 ms
    // and attaches AnimationTargetListener to the bottom animation.
    class ShowAnimation extends AnimState {
        public final MediaController controller;

        @Override
        public void notifyReady(ViewAnimatorHolder animator) {
            ViewAnimatorHolder.AnimatorBuilder topAnimation = animator.animate();
            float topHeight = -controller.topLayout.getHeight();
            View topView = topAnimation.holder.view;
            if (topView != null) {
                ViewCompat.setTranslationY(topView, topHeight);
            }
            topAnimation.compat.translationY(0.0F);
            topAnimation.compat.setDuration(300L);
            ViewAnimatorHolder.AnimatorBuilder bottomAnimation = topAnimation.createFor(controller.bottomLayout);
            float bottomHeight = controller.bottomLayout.getHeight();
            View bottomView = bottomAnimation.holder.view;
            if (bottomView != null) {
                ViewCompat.setTranslationY(bottomView, bottomHeight);
            }
            bottomAnimation.compat.translationY(0.0F);
            bottomAnimation.compat.setDuration(300L);
            bottomAnimation.listener = new AnimationTargetListener(this);
        }

        public ShowAnimation(MediaController controller) {
            this.controller = controller;
        }
    }


    // Pushes the player position into the seek bar and the time labels and returns the position in
    // ms, or 0 with no player or while dragging. Position 30000 of 120000 gives progress 250 of
    // 1000, and a buffer of 40 percent gives a secondary progress of 400.
    public int updateProgress() {
        if (player == null || dragging) return 0;
        int duration, position;
        position = player.getCurrentPosition();
        duration = player.getDuration();
        if (seekBar != null) {
            // A zero duration, which may occur before the media is ready, leaves the bar where it
            // is rather than dividing by zero.
            if (duration > 0) {
                long pos = 1000L * position / duration;
                seekBar.setProgress((int) pos);
            }
            int percent = player.getBufferPercentage();

            seekBar.setSecondaryProgress(percent * 10);
        }
        if (totalTimeView != null) {
            totalTimeView.setText(formatTime(duration));
        }
        if (currentTimeView != null) {
            currentTimeView.setText(formatTime(position));
            // Once playback is complete, the current time shows the full duration.
            if (player.isComplete()) {
                currentTimeView.setText(formatTime(duration));
            }
        }
        titleView.setText(this.title);
        return position;
    }

    public View.OnClickListener lockClickListener = new LockClickListener();
    public View.OnClickListener nextClickListener = new NextClickListener();
    public View.OnClickListener playPauseClickListener = new PlayPauseClickListener();
    public View.OnClickListener previousClickListener = new PreviousClickListener();
    public View.OnClickListener replayClickListener = new ReplayClickListener();

    // With the controls shown, the hide is brought forward to 100 ms; otherwise the controls are
    // shown.
    public void resetHideTimer() {
        if (isControlsShown()) {
            Message msg = handler.obtainMessage(1);
            handler.removeMessages(1);
            handler.sendMessageDelayed(msg, 100);
        } else {
            show();
        }
    }

    // Asks the activity for the previous item, then calls show so the controls stay up.
    class PreviousClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            activity.playPrevious();
            show();
        }
    }

    class NextClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            activity.playNext();
            show();
        }
    }


    // Flips the lock and applies its look; does nothing until the view tree, the scale button and
    // the player exist.
    public void toggleLock() {
        if (rootView == null || fullscreenButton == null || player == null) {
            return;
        }
        if (locked) {
            locked = false;
            applyLockState(false);
        } else {
            locked = true;
            applyLockState(true);
        }
    }

    // Locked hides the playback controls and seek bar but keeps the lock button, so the user can
    // unlock. INVISIBLE keeps their space in the layout, while the rotation button is GONE and
    // gives up its space.
    public final void applyLockState(boolean lockState) {
        if (lockState) {
            bottomLayout.setBackgroundColor(getResources().getColor(R.color.colorCyprus1));
            lockButton.setImageResource(this.unlockIconRes);
            pauseButton.setVisibility(INVISIBLE);
            fullscreenButton.setVisibility(INVISIBLE);
            nextButton.setVisibility(INVISIBLE);
            previousButton.setVisibility(INVISIBLE);
            seekBar.setVisibility(INVISIBLE);
            currentTimeView.setVisibility(INVISIBLE);
            totalTimeView.setVisibility(INVISIBLE);
            rotationButton.setVisibility(GONE);

        } else {
            bottomLayout.setBackgroundColor(getResources().getColor(R.color.colorCyprus1));
            lockButton.setImageResource(this.lockIconRes);
            pauseButton.setVisibility(VISIBLE);
            fullscreenButton.setVisibility(VISIBLE);
            nextButton.setVisibility(VISIBLE);
            previousButton.setVisibility(VISIBLE);
            seekBar.setVisibility(VISIBLE);
            currentTimeView.setVisibility(VISIBLE);
            totalTimeView.setVisibility(VISIBLE);
            rotationButton.setVisibility(VISIBLE);
        }

    }

    // Applies the mode at the current index and then advances with wraparound. Starting from 1,
    // taps apply Crop, Stretch, 100% and Fit Screen, then Crop again.
    class ScaleClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (scaleMode < 4) {
                player.setAspectMode(scaleModeNames[scaleMode]);
                fullscreenButton.setImageResource(scaleModeIcons[scaleMode]);
                showInfo(scaleModeNames[scaleMode]);
            }
            scaleMode = scaleMode == 3 ? 0 : scaleMode + 1;
            show();
        }
    }


    // Shows a short message in the middle of the screen, for example the seek position or the
    // scale mode name.
    public void showInfo(String info) {
        // An earlier fade-out left the alpha at 0.
        infoText.setAlpha(1f);
        infoText.setVisibility(VISIBLE);
        infoText.setText(info);
        // Clears any pending fade, so quick successive messages, such as during a seek drag, keep
        // the text up until 500 ms after the last one.
        hideHandler.removeCallbacksAndMessages(null);
        hideHandler.postDelayed(new HideInfoRunnable(), 500);
    }

    // Sets up a 200 ms fade to transparent, with FadeOutListener attached to remove the text from
    // the layout.
    class HideInfoRunnable implements Runnable {
        @Override
        public void run() {
            ViewAnimatorHolder.AnimatorBuilder fadeOut = new ViewAnimatorHolder.AnimatorBuilder(new ViewAnimatorHolder(infoText));
            fadeOut.compat.alpha(0.0F);
            fadeOut.compat.setDuration(200L);
            fadeOut.action = new FadeOutListener();
        }
    }

    class FadeOutListener implements Action {

        @Override
        public void run() {
            infoText.setVisibility(GONE);
        }
    }


    class BackClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            player.onBack();
        }
    }

    class PlayPauseClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            togglePlayPause();
            show();
        }
    }

    // Releases the player through stopPlayback and then shows the controls.
    class ReplayClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            stopPlayback();
            show();
        }
    }

    class LockClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            toggleLock();
            show();
        }
    }

    // Maps a vertical drag to music volume: a drag of half the screen height covers the whole
    // range. With a maximum of 15 and a 1920 px screen, 480 px up gives 7.5, cut to 7, so a start
    // volume of 5 becomes 12. Mode 4 lowers the volume.
    public final void adjustVolume(float px, int mode) {
        centerLayout.setVisibility(VISIBLE);
        volumeBar.setVisibility(VISIBLE);
        volumeLayout.setVisibility(VISIBLE);
        brightnessLayout.setVisibility(GONE);
        brightnessBar.setVisibility(GONE);
        float delta = maxVolume * px / (PlayerUtils.getScreenHeight(activity) / 2f);
        if (mode == 4) {
            delta = -delta;
        }
        int vol = (int) delta + startVolume;
        if (vol < 0) {
            vol = 0;
        } else if (vol > maxVolume) {
            vol = maxVolume;
        }
        try {
            // A failure to set the volume is only logged, and the display below still shows the
            // clamped value.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Scales the volume to tenths for the label and appends a zero for the bar, so the bar
        // shows 0..100 in steps of 10. Volume 12 of 15 gives label 8 and bar 80.
        int volumeInt = (vol * 10) / maxVolume;
        int barProgress = Integer.parseInt(volumeInt + String.valueOf(0));
        volumeBar.setProgress(barProgress);

        volumeBrightnessText.setText(volumeInt + "");
    }

    // Maps a vertical drag to window brightness in percent: half the screen height covers the full
    // 0..100 range. With a start of 50 and a 1920 px screen, 240 px up adds 25 and gives 75.
    public final void adjustBrightness(float px, int mode) {
        centerLayout.setVisibility(VISIBLE);
        volumeBar.setVisibility(GONE);
        volumeLayout.setVisibility(GONE);
        brightnessLayout.setVisibility(VISIBLE);
        brightnessBar.setVisibility(VISIBLE);
        float delta = maxBrightness * px / (PlayerUtils.getScreenHeight(activity) / 2f);
        if (mode == 4) {
            delta = -delta;
        }
        int brightness = (int) (startBrightness + delta);
        if (brightness < 0) {
            brightness = 0;
        } else if (brightness > maxBrightness) {
            brightness = maxBrightness;
        }


        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        try {
            // Only this window's brightness changes, not the system setting; 75 becomes 0.75.
            layoutParams.screenBrightness = brightness / 100f;
            activity.getWindow().setAttributes(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        brightnessBar.setProgress((int) (layoutParams.screenBrightness * 100));
        // The bar shows a percentage, but the label uses a 0..15 scale: 0.75 gives 11.
        volumeBrightnessText.setText((int) (layoutParams.screenBrightness * 15) + "");

    }

    // Swaps the player and refreshes the play/pause icon for its state.
    public void setMediaPlayerControlListener(PlayerControl listener) {
        player = listener;
        updatePlayPauseIcon();
    }

    // Enables or disables the play/pause button and seek bar together with the controller itself.
    @Override
    public void setEnabled(boolean enabled) {
        if (pauseButton != null) {
            pauseButton.setEnabled(enabled);
        }

        if (seekBar != null) {
            seekBar.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    // resumeAfterTouch records whether this call paused playback; seek-bar and gesture code check
    // it before restarting the player.
    public void togglePlayPause() {
        if (player == null) return;
        boolean paused = false;
        if (player.isPlaying()) {
            player.pause();
            paused = true;
        } else {
            player.start();
        }
        resumeAfterTouch = paused;
        updatePlayPauseIcon();
    }

    // The new title appears on the next updateProgress call.
    public void setVideoTitle(String title) {
        this.title = title;
    }

    // Every gesture is allowed by default. The activity field is static, so the most recent
    // Builder decides which activity every later controller uses.
    public static class Builder {
        public boolean allowBrightnessGesture = true, allowVolumeGesture = true, allowSeekGesture = true;
        public ViewGroup anchorView;
        public PlayerControl player;
        public static Activity activity;
        public String title = "";
        public int playIcon = R.drawable.ic_play_arrow_white_24dp, pauseIcon = R.drawable.ic_pause_white_36dp,
                lockIcon = R.drawable.ic_lock_open_black_24dp, unlockIcon = R.drawable.ic_lock_open, backIcon = R.drawable.ic_arrow_back_black_24dp,
                nextIcon = R.drawable.ic_skip_next_white_24dp, previousIcon = R.drawable.ic_skip_previous_white_24dp,
                cameraIcon = R.drawable.ic_camera_black_24dp;

        public SurfaceView surfaceView;

        /**
         * Sets both static activity references that MediaController reads during construction.
         */
        public Builder(Activity activity, PlayerControl player) {
            this.activity = activity;
            MediaController.hostActivity = activity;
            this.player = player;
        }

        /**
         * Stores the anchor and constructs the controller, which inflates its views and shows
         * itself at once.
         */
        public MediaController build(ViewGroup anchor) {
            this.anchorView = anchor;
            return new MediaController(this);
        }
    }

}
