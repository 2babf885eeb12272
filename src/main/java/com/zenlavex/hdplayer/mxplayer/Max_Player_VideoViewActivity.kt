/*
 * Plays one video out of a list in a full-screen Android activity and lays touch controls over it.
 * onCreate takes the list either from AdHelper.savedPositions (when AdHelper.sourceType is "Java")
 * or from the FOLDER_ITEMS intent extra, puts the ITEM_POSITION entry into the shared companion
 * field videoFile, binds the views and attaches listener objects that are handed this activity.
 * While a video plays, ProgressUpdater polls the view every 100 ms to move the seek bar and time
 * labels and stores the position in the default SharedPreferences under the file path, which
 * onCreate and playCurrentVideo read back. Touches that reach the activity go to GestureHandler:
 * taps toggle the overlay, which HideControlsRunnable hides again after a delay, horizontal swipes
 * seek in 700 ms steps and vertical swipes set the music stream volume. onPause and onResume carry
 * the position and play state across pauses, and picture-in-picture swaps the overlay out.
 */
package com.zenlavex.hdplayer.mxplayer

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.PictureInPictureParams
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.util.Rational
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import app.AdHelper
import app.player.listeners.CheckedChangeListener
import app.player.listeners.HideOverlayRunnable
import app.player.listeners.HideViewsRunnable
import app.player.listeners.NoOpClickListener
import app.player.listeners.PlaybackCallback
import app.player.listeners.PlaybackCompletionListener
import app.player.listeners.PlayerTouchListener
import app.player.listeners.PreparedListener
import app.player.listeners.ResumeOnDismissListener
import app.player.listeners.SeekBarChangeListener
import app.media.player.listeners.mxmodel.MxHdMediaFile
import app.media.player.listeners.util.TimeFormatter

import com.zenlavex.hdplayer.R
import com.zenlavex.hdplayer.mxplayer.util.MxPlayerVodView

import unnamed.ControlClickListener
import unnamed.IndexedClickListener

/**
 * Every listener object built in onCreate, such as ControlClickListener, IndexedClickListener and
 * PreparedListener, is handed this activity. The view fields are lateinit and bound in onCreate,
 * so reading one before onCreate has reached its findViewById throws
 * UninitializedPropertyAccessException.
 */
class Max_Player_VideoViewActivity : Activity(), PlaybackCallback {

    /**
     * Companion state is shared by every instance of this activity in the process; videoFile is
     * replaced by onCreate, onNewIntent and playCurrentVideo, and reading it before the first
     * assignment throws.
     */
    companion object PlayerState {

      var index: Int = 0

      lateinit var videoFile: MxHdMediaFile

      /**
       * Passed as the request code when the overlay permission screen is opened, so the result
       * comes back to onActivityResult under this number.
       */
      val overlayRequestCode: Int
          get() = 2084

      /**
       * Lower bound in pixels for the pinch width in ScaleListener.onScale; for example a width of
       * 30 scaled by 0.8 gives 24, which is under 25, so width and height snap back to the view's
       * current size.
       */
      val scaleThreshold: Int
          get() = 25

      fun setHintState(state: Int) {

      }

    }




    /**
     * Runs when the activity is already alive and receives another intent: it takes the new
     * ITEM_POSITION but indexes the videoList already held, so the list itself is not reloaded
     * from the new intent. Only the path is swapped here; the saved position is not read and the
     * progress updater is not restarted.
     */
    override fun onNewIntent(i: Intent) {

        Log.e("updatevideo","yes")

        Log.e("videofile1",PlayerState.videoFile.path)

        // A missing extra gives 0; a position past the end of videoList makes the next line throw
        // IndexOutOfBoundsException.
        itemPosition = i.getIntExtra("ITEM_POSITION", 0)

        PlayerState.videoFile = videoList[itemPosition]

        videoview.setVideoPath(PlayerState.videoFile.path)

        videoview.getCurrentPosition()

        videoview.requestFocus();
    }



    /**
     * Entering picture-in-picture hides every overlay control so only the video shows in the small
     * window; leaving it shows the bars again, shows whichever of mute and unmute matches
     * muteState, and schedules HideOverlayRunnable to take the overlay down after three seconds.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {

        if(isInPictureInPictureMode){

            music_controls.setVisibility(View.GONE)
            portraitLayout!!.setVisibility(View.GONE)
            muteButton!!.setVisibility(View.GONE)
            unmuteButton!!.setVisibility(View.GONE)
            video_header_controls.setVisibility(View.GONE)

            btnMenuVisible.setVisibility(View.GONE)

            // Playback goes on in the window, so onResume has no paused position to go back to.
            lastPlayedPosition = -1
            videoview.start();
            videoview.getCurrentPosition()


        }
        else{
            music_controls.setVisibility(View.VISIBLE)
            video_header_controls.setVisibility(View.VISIBLE)
            portraitLayout!!.setVisibility(View.VISIBLE)
            btnMenuVisible.setVisibility(View.VISIBLE)


            // muteState 0 is the muted state: the player volume is set to zero on both channels
            // and the unmute button is offered; any other value offers the mute button.
            // mediaPlayer is lateinit, so it must have been assigned before this branch runs.
            if(muteState==0)
            {
                Log.e("unmuteeee","yes")
                mediaPlayer.setVolume(0f,0f)

                muteButton!!.visibility = View.GONE
                unmuteButton!!.visibility = View.VISIBLE
            }
            else
            {
                muteButton!!.visibility = View.VISIBLE
                unmuteButton!!.visibility = View.GONE
            }



            // HideOverlayRunnable gets the same six views that were just shown and runs on the UI
            // thread 3000 ms later through music_controls' message queue.
            music_controls.postDelayed(HideOverlayRunnable(music_controls,video_header_controls,
                    portraitLayout, btnMenuVisible,muteButton,unmuteButton), 3000)



        }

    }




    /**
     * Plays videoList[itemPosition], so a caller that moves to another item sets itemPosition
     * first. It stops the view, loads the path, reads the saved position, resets the labels and
     * seek bar, swaps the play and pause icons, seeks to the saved position once, starts playback,
     * restarts the progress updater and schedules the overlay to hide.
     */
    fun playCurrentVideo()
    {
        videoview.stopPlayback()

        PlayerState.videoFile = videoList[itemPosition]

        brightnessSeekBar!!.setEnabled(false)

        controlsEnabled = true

        videoview.stopPlayback()

        videoview.setVideoPath(PlayerState.videoFile.path)

        // The key is the file path, the same key ProgressUpdater writes; 0 comes back when nothing
        // was saved, and a null path throws NullPointerException through the !!.
        PlayerState.videoFile.position =
                PreferenceManager.getDefaultSharedPreferences(this@Max_Player_VideoViewActivity)
                        .getInt(PlayerState.videoFile.path!!, 0)

        video_title.setText(PlayerState.videoFile.title)

        videoview.seekTo(100)

        current_position.setText("00:00")

        durationLabel.setText(TimeFormatter.format(PlayerState.videoFile.duration))
        scroll_position.setText(TimeFormatter.format(PlayerState.videoFile.duration))

        resumeSeeked = false

        // The seek bar runs in milliseconds, taken here from the file's stored duration;
        // ProgressUpdater later overwrites the max with the view's own duration once the position
        // is above zero.
        seekbar_vplay.max = PlayerState.videoFile.duration

        seekbar_vplay.max = PlayerState.videoFile.duration



        playbutton.setVisibility(View.GONE)

        play_btn.visibility = View.INVISIBLE

        pause_btn.visibility = View.VISIBLE

        seekbar_vplay.visibility = View.VISIBLE

        videoview.setZOrderOnTop(false)

        // 0 is the getInt default, so a file never played before starts from the top. For example
        // a saved value of 93000 seeks to 1:33 before start, and resumeSeeked then records that
        // the resume seek was done.
        if (PlayerState.videoFile.position > 0 && !resumeSeeked) {

            videoview.seekTo(PlayerState.videoFile.position)

            resumeSeeked = true
        }


        videoview.start()

        // Read just after start, so the value is usually near zero; it only seeds the seek bar
        // until the first ProgressUpdater tick.
        currentPosition = videoview.getCurrentPosition().toDouble()

        seekbar_vplay.progress = currentPosition.toInt()

        // ProgressUpdater removes its own pending callbacks before re-posting, so even if this is
        // posted while a chain is already running, only one 100 ms chain survives the next tick.
        handler.postDelayed(progressRunnable, 100)

        rel_bar.visibility = View.VISIBLE

        // The overlay shown above hides itself 2.5 seconds after a new video starts.
        music_controls.postDelayed(hideControlsRunnable, 2500)

    }




    /**
     * Asks the WindowManager for the default display's metrics on every call; onScroll uses the
     * height to turn a swipe length into a fraction of the screen.
     */
    fun getScreenHeight(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    /**
     * Same lookup as getScreenHeight but for width; onScroll uses half of it to tell left-side
     * swipes from right-side ones.
     */
    fun getScreenWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }





    /**
     * Tap handler that flips the lower bar together with portraitLayout, and the header bar on its
     * own; because each is flipped separately, a header that is already out of step with the lower
     * bar stays out of step.
     */
    private inner class SingleTapListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {

            Log.e("gesturelistener","yes")


            if (videoview == null) {

                return false
            }

            if (music_controls.visibility == View.GONE) {


                music_controls.setVisibility(View.VISIBLE)
                portraitLayout!!.visibility = View.VISIBLE

            } else {
                music_controls.visibility = View.GONE
                portraitLayout!!.visibility = View.GONE

            }

            if (video_header_controls.visibility == View.GONE) {
                video_header_controls.visibility = View.VISIBLE
            } else {
                video_header_controls.visibility = View.GONE
            }

            return true

        }
    }


    /**
     * Has the View-argument shape of a layout click handler and only delegates to onBackPressed,
     * which also stops playback and finishes the activity.
     */
    fun backArrowListener(v: View) {

        onBackPressed()


    }



    //audio track selector
    fun enlistAudioTracks(view: View)
    {

        // A null or empty audioTrackNames only shows a toast. Otherwise one radio button per name
        // is built into the dialog, with the selected track's button checked and given the checked
        // drawable.
        if (audioTrackNames != null && audioTrackNames!!.size > 0) {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.max_palyer_audiotracks_dialog)

            // Calling onPause here stores the current position and pauses playback while the
            // dialog is open; wasPlayingOnPause records whether the video was running, which
            // ResumeOnDismissListener can use when the dialog closes.
            onPause()

            val radioGroup = dialog.findViewById<RadioGroup>(R.id.radio_group)

            for (i in 0 until audioTrackNames!!.size) {
                val radioButton = RadioButton(this)
                radioButton.text = audioTrackNames!![i]
                radioButton.setTextColor(resources.getColor(R.color.white))


                // audioTracksIndexes runs parallel to audioTrackNames by position, so it must be
                // assigned and at least as long as the names list, or this line throws.
                if (audioTracksIndexes[i] == selectedAudioTrack) {
                    radioButton.isChecked = true

                    radioButton.setButtonDrawable(R.drawable.fvp_ic_radio_button_checked)
                } else {
                    radioButton.setButtonDrawable(R.drawable.fvp_ic_radio_button_unchecked)
                }

                radioGroup.addView(radioButton)
            }

            radioGroup.setOnCheckedChangeListener(CheckedChangeListener(this,radioGroup,dialog))

            dialog.setOnDismissListener(ResumeOnDismissListener(this))

            dialog.show()

        } else {
            Toast.makeText(this,"No Audio track found",Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Bound at the very start of onCreate; every later use goes through !!, so they must not be
     * touched earlier.
     */
    var unmuteButton: ImageView? = null
    var muteButton: ImageView? = null

    lateinit var textvolume: TextView
    lateinit var volume: ImageView
    private var maxVolume: Int = 0
    var lastHorizontalScrollTime: Long? = null
    var lastVerticalScrollTime: Long? = null
    /**
     * While true, GestureHandler.onSingleTapConfirmed neither shows nor hides any control.
     */
    var isLocked = false

    /**
     * Set to 1 only when toggleControlsHidden hid the controls because the lock button was
     * showing; every call first puts it back to 0.
     */
    var controlsHidden = 0


    /**
     * deltaY is the swipe length as a fraction of screen height, positive for an upward swipe, and
     * is doubled, so half a screen sweeps the full range. Example: maxVolume 15, baseline 5, a
     * swipe up of 0.2 gives d 0.4 and 0.4 × 15 = 6, so volume 11; a swipe down of 0.5 gives −15 +
     * 5 = −10, clamped to 0. The progress bar shows a percent, so 11 of 15 shows 73.
     */
    fun adjustVolume(deltaY: Float, direction: Int) {

        val d: Float = deltaY * 2
        // Hides the brightness bar and label so only the volume indicator shows during a volume
        // swipe.
        brightnessSeekBar!!.setVisibility(View.GONE)
        textbrightness.setVisibility(View.GONE)
        volumeProgressBar!!.visibility = View.VISIBLE
        Log.e("percent", "" + d)
        // -1 marks "no baseline yet". The first move of a gesture captures the current stream
        // volume, so every later move in the same gesture is relative to that value. onDown and
        // ACTION_UP put it back to -1. STREAM_MUSIC is the same stream set as volumeControlStream
        // in onCreate.
        if (savedVolume == -1) {
            savedVolume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
            if (savedVolume < 0) {
                savedVolume = 0
            }
        }
        var volume = (d * maxVolume.toFloat()).toInt() + savedVolume
        if (volume > maxVolume) {
            volume = maxVolume
        }
        if (volume < 0) {
            volume = 0
        }
        // Flags 0 asks AudioManager for no system volume panel and no feedback sound, so the
        // in-player bar is the only indicator.
        audioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
        volumeProgressBar!!.progress = (volume * 100) / maxVolume

    }



    /**
     * Pinch zoom that multiplies the tracked width and height by each step's scale factor,
     * starting from the view's size when the pinch begins. Each factor is relative to the previous
     * event, so the product compounds: a 1080 × 608 view scaled by 1.1 twice becomes about 1306 ×
     * 735.
     */
    private inner class ScaleListener : ScaleGestureDetector.OnScaleGestureListener {

        var scaleWidth: Float = 0.0f
        var scaleHeight: Float = 0.0f


        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // While the lock button is showing, the lower control bar is kept hidden on every
            // scale callback.
            if (lockButton!!.visibility == View.VISIBLE) {
                music_controls.visibility = View.GONE
            }
            scaleWidth *= detector.getScaleFactor();
            scaleHeight *= detector.getScaleFactor();
            if (scaleWidth < PlayerState.scaleThreshold) {
                scaleWidth = videoview.getWidth().toFloat();
                scaleHeight = videoview.getHeight().toFloat();
            }
            Log.e("onScale", "scale=" + detector.getScaleFactor() + ", w=" + scaleWidth + ", h=" + scaleHeight)
            // layoutParams is the object fetched from the video view in onCreate, so the width and
            // height written here land in the view's own params; the safe calls skip them if it is
            // still null.
            videoview.setVideoSize(scaleWidth.toInt(), scaleHeight.toInt());
            layoutParams?.width = scaleWidth.toInt();
            layoutParams?.height = scaleHeight.toInt();

            return true

        }

        /**
         * Resets the tracked size to the view's current size, so every pinch starts from what is
         * on screen rather than from the last pinch's result.
         */
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {

            if (lockButton!!.visibility == View.VISIBLE) {
                music_controls.visibility = View.GONE
            }

            scaleWidth = videoview.getWidth().toFloat();
            scaleHeight = videoview.getHeight().toFloat();


            Log.e("onScaleBegin", "scale=" + detector.getScaleFactor() + ", w=" + scaleWidth + ", h=" + scaleHeight)
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {

            if (lockButton!!.visibility == View.VISIBLE) {
                music_controls.visibility = View.GONE
            }


            Log.e("onScaleEnd", "scale=" + detector.getScaleFactor() + ", w=" + scaleWidth + ", h=" + scaleHeight)
        }
    }


    //resumes the video at the position saved in onPause
    public override fun onResume() {
        super.onResume()
        Log.d("VideoView", "onResume called")

        // lastPlayedPosition is −1 before the first onPause and after entering picture-in-picture,
        // and 0 when paused at the very start, so none of these seek; the view restarts only if it
        // was playing when paused.
        if (lastPlayedPosition > 0) {
            videoview.seekTo(lastPlayedPosition)
            if (wasPlayingOnPause) {
                videoview.start()
            }
        }

    }

    /**
     * Also called directly from enlistAudioTracks while the audio dialog is shown, not only by the
     * framework.
     */
    override fun onPause() {
        Log.d("VideoView", "onPause called")
        super.onPause()

        // Get the current playback position
        lastPlayedPosition = videoview.currentPosition


        // Pause the video
        wasPlayingOnPause = videoview.isPlaying
        // Entering picture-in-picture also pauses the activity, which is why
        // onPictureInPictureModeChanged starts the view again.
        if (wasPlayingOnPause) {
            videoview.pause()
        }
    }



    /**
     * Receives only touches that no view consumed. On lift it clears the volume baseline and
     * schedules the volume icon to hide after 3 s and the brightness bar and label after 1.5 s,
     * then hands the event to gestureDetector and always reports it as handled.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            savedVolume = -1
            volume.postDelayed(object : Runnable {
                override fun run() {
                    volume.setVisibility(View.GONE)
                }
            }, 3000)
            brightnessSeekBar!!.postDelayed(object : Runnable {
                override fun run() {
                    brightnessSeekBar!!.setVisibility(View.GONE)
                }
            }, 1500)
            textbrightness.postDelayed(object : Runnable {
                override fun run() {
                    textbrightness.setVisibility(View.GONE)
                }
            }, 1500)
        }
        gestureDetector.onTouchEvent(event)
        return true
    }

    /**
     * Filled in onCreate: appended to from AdHelper.savedPositions, or replaced with the list from
     * the FOLDER_ITEMS extra.
     */
    var videoList = ArrayList<MxHdMediaFile>()
    lateinit var mediaPlayer: MediaPlayer
    private var wasPlayingOnPause = false
    /**
     * −1 means no position to restore; onPause sets it and onPictureInPictureModeChanged clears
     * it.
     */
    private var lastPlayedPosition = -1

    lateinit var current_position: TextView
    lateinit var seekbar_vplay: SeekBar

    lateinit var video_title: TextView
    var portraitLayout: RelativeLayout? = null

    lateinit var forward_btn: ImageView
    lateinit var rewind_btn: ImageView

    lateinit var scaleGestureDetector: ScaleGestureDetector
    /**
     * The video view's own RelativeLayout params, cached in onCreate for ScaleListener to resize.
     */
    private var layoutParams: RelativeLayout.LayoutParams? = null

    lateinit var videoview: MxPlayerVodView
    /**
     * One shared instance so that handler.removeCallbacks can find and cancel the pending tick.
     */
    private val progressRunnable = ProgressUpdater()

    var resumeSeeked = false
    /**
     * One shared instance so seekVideo can cancel the pending copy and post it again, which
     * restarts its one-second wait on every swipe step.
     */
    private val scrollStopRunnable = ScrollStopRunnable()
    /**
     * Target of the last swipe seek: the position at that moment plus or minus 700 ms.
     */
    private var seekTarget: Int = 0

    lateinit var portraitButton: ImageView
    lateinit var landscapeButton: ImageView

    /**
     * Position in milliseconds as a double; ProgressUpdater splits it into hours, minutes and
     * seconds for the labels.
     */
    var currentPosition = 0.0



    lateinit var btnMenuVisible: ImageView

    var lockButton: ImageView?= null
    var unlockButton: ImageView?= null

    lateinit var playbutton: ImageButton
    lateinit var play_btn: ImageView
    lateinit var pause_btn: ImageView

    var brightnessSeekBar: SeekBar?= null
    lateinit var size_screen: ImageView
    lateinit var size_screenback: ImageView
    lateinit var hundred_screensize: ImageView
    lateinit var screen_sizes: TextView
    lateinit var textbrightness: TextView
    lateinit var btnBrightness: ImageView
    lateinit var btnNightMode: ImageView
    lateinit var btnMuteVolume: ImageView
    lateinit var btnVolume: ImageView
    lateinit var btnSpeed: ImageView
    lateinit var menuHorizontal: HorizontalScrollView
    lateinit var btnMenuGone: ImageView
    var volumeProgressBar: ProgressBar?= null
    private var savedVolume = -1

    /**
     * System SCREEN_BRIGHTNESS as read once in onCreate; stays 0 if that setting cannot be found.
     */
    private var savedBrightness = 0

    lateinit var video_header_controls: View
    lateinit var music_controls: View
    /**
     * Looked up with the same id as music_controls, so both names point at one view and hiding
     * either hides the lower bar.
     */
    internal lateinit var rel_bar: View

    /**
     * One shared instance so onSingleTapConfirmed can cancel the pending hide before scheduling a
     * new one.
     */
    private val hideControlsRunnable = HideControlsRunnable()
    /**
     * seekVideo does nothing while this is false; playCurrentVideo sets it back to true.
     */
    var controlsEnabled = true

    lateinit var context: Context

    var extras: Bundle?= null
    var itemPosition: Int = 0


    /**
     * Track index last passed to MediaPlayer.selectTrack; the audio dialog checks the radio whose
     * entry in audioTracksIndexes equals it.
     */
    var selectedAudioTrack = 0

    lateinit var audioTracksIndexes : List<Int>
    var audioTrackNames: List<String>?= null
    /**
     * 0 is the muted state and makes the overlay offer the unmute button; the starting 1 offers
     * the mute button.
     */
    var muteState = 1

    private var audioManager: AudioManager? = null

    lateinit var scroll_position: TextView
    lateinit var durationLabel: TextView
    lateinit var right_press: SeekBar
    lateinit var open_pop_up_video: ImageView





    /**
     * Listener on the popup button; it only calls startPictureInPicture.
     */
    inner class PopupClickListener : View.OnClickListener {
        override fun onClick(v: View) {


            startPictureInPicture()
        }
    }

    private var resolver: ContentResolver?= null

    /**
     * From API 26 the window's aspect ratio is the view's current pixel size, so 1920 × 1080 gives
     * 16:9; enterPictureInPictureMode throws IllegalArgumentException for ratios more extreme than
     * about 2.39:1 either way, and pinch or the size buttons can change that size. Below API 26,
     * with overlay permission granted or not needed before API 23, the progress updater is
     * stopped; otherwise the system overlay settings page for this package opens.
     */
    private fun startPictureInPicture() {

        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){

            val builder = PictureInPictureParams.Builder()
            builder.setAspectRatio(Rational(videoview.width,videoview.height)).build()

            enterPictureInPictureMode(builder.build())


            Log.e("greaterversion","yes")
        }

        else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {

                // remove seekbar progress updater
                handler.removeCallbacks(progressRunnable)

            } else {
                // open the request permission dialog window, only where the permission is missing
                val permissionIntent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + packageName)
                )
                startActivityForResult(permissionIntent, overlayRequestCode)
            }
        }

    }

    /**
     * Called once in onCreate after the layout is set. From KitKat on, the navigation bar is
     * hidden in sticky immersive mode, so an edge swipe brings the system bars back only briefly
     * before they hide again.
     */
    fun applyImmersiveMode() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            val decorView = this.window.decorView
            decorView.systemUiVisibility = 8
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    /**
     * The three size buttons cycle Crop, Fit, 100% and back: each listener shows a label for 1.5
     * s, hides itself and shows the button for the next mode. Here the width is 1000 dp converted
     * through the display density, e.g. 2000 px at density 2.0, with 150 px side margins and the
     * height left as it was.
     */
    inner class Size100Listener : View.OnClickListener {
        override fun onClick(v: View) {
            try {
                screen_sizes.visibility = View.VISIBLE
                screen_sizes.text = "100%"
                screen_sizes.postDelayed(ResetLabelRunnable(), 1500)
                size_screenback.visibility = View.GONE
                hundred_screensize.visibility = View.GONE
                size_screen.visibility = View.VISIBLE
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                val layoutParams = videoview.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = (1000.0f * displayMetrics.density).toInt()
                layoutParams.leftMargin = 150
                layoutParams.rightMargin = 150
                layoutParams.topMargin = 0
                layoutParams.bottomMargin = 0
                videoview.layoutParams = layoutParams
            } catch (e: Exception) {
            }

        }

        /**
         * Hides the mode label once the 1.5 s delay posted by onClick runs out.
         */
        inner class ResetLabelRunnable : Runnable {
            override fun run() {
                screen_sizes.visibility = View.GONE

            }
        }
    }

    /**
     * Sets the view to the display's full pixel width and height with no margins, then offers the
     * 100% button.
     */
    inner class FitScreenListener : View.OnClickListener {
        override fun onClick(v: View) {
            try {
                screen_sizes.visibility = View.VISIBLE
                screen_sizes.text = "FIT TO SCREEN"
                screen_sizes.postDelayed(ResetLabelRunnable(), 1500)
                size_screenback.visibility = View.GONE
                size_screen.visibility = View.GONE
                hundred_screensize.visibility = View.VISIBLE
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                val layoutParams = videoview.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = displayMetrics.widthPixels
                layoutParams.height = displayMetrics.heightPixels
                layoutParams.leftMargin = 0
                layoutParams.rightMargin = 0
                layoutParams.topMargin = 0
                layoutParams.bottomMargin = 0
                videoview.layoutParams = layoutParams
            } catch (e: Exception) {
            }

        }

        inner class ResetLabelRunnable : Runnable {
            override fun run() {
                screen_sizes.visibility = View.GONE
            }
        }
    }

    /**
     * Sets a fixed 400 × 300 dp box, e.g. 1200 × 900 px at density 3.0, with 150 px margins on all
     * sides, then offers the Fit button.
     */
    inner class CropListener : View.OnClickListener {
        override fun onClick(v: View) {
            try {
                screen_sizes.visibility = View.VISIBLE
                screen_sizes.text = "CROP"
                screen_sizes.postDelayed(ResetLabelRunnable(), 1500)
                size_screenback.visibility = View.VISIBLE
                size_screen.visibility = View.GONE
                hundred_screensize.visibility = View.GONE
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                val layoutParams = videoview.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = (400.0f * displayMetrics.density).toInt()
                layoutParams.height = (displayMetrics.density * 300.0f).toInt()
                layoutParams.leftMargin = 150
                layoutParams.rightMargin = 150
                layoutParams.topMargin = 150
                layoutParams.bottomMargin = 150
                videoview.layoutParams = layoutParams
            } catch (e: Exception) {
            }

        }

        inner class ResetLabelRunnable : Runnable {
            override fun run() {
                screen_sizes.visibility = View.GONE
            }
        }
    }



    /**
     * The order matters: the video list and videoFile are set before any view reads the file, and
     * each button gets its listener before performClick fires it. Every listener object receives
     * this activity, so the views those listeners reach must be bound by the time their first
     * event arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.max_palyer_activity_video_view)
        applyImmersiveMode()

        unmuteButton = findViewById<ImageView>(R.id.unmute)
        muteButton = findViewById<ImageView>(R.id.mute)

        unmuteButton!!.setOnClickListener(IndexedClickListener(0, this))
        muteButton!!.setOnClickListener(IndexedClickListener(1, this))




        portraitLayout = findViewById<RelativeLayout>(R.id.potrait)
        volumeProgressBar = findViewById<ProgressBar>(R.id.volumeseekbar)
        unlockButton = findViewById<ImageView>(R.id.unlock)
        lockButton = findViewById<ImageView>(R.id.lock)

        PlayerState.videoFile = MxHdMediaFile()

        // Both swipe timestamps start at the same instant, so onScroll's one-second lockout
        // between seeks and volume swipes blocks both kinds for the first second after launch.
        val now = System.currentTimeMillis()
        lastVerticalScrollTime = now
        lastHorizontalScrollTime = now

        Log.e("oncreateyes","yes")


        // audio
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        video_header_controls = findViewById<View>(R.id.video_header)
        video_title = findViewById<TextView>(R.id.video_title)
        open_pop_up_video = findViewById<ImageView>(R.id.open_pop_up_video)
        context = this
        val intent = intent

        extras = intent.getExtras()

       // For "Java" the entries of AdHelper.savedPositions are appended to the empty list;
       // otherwise the list is replaced by the FOLDER_ITEMS extra, and if that extra is missing,
       // casting null to the non-null ArrayList throws.
       val source =  AdHelper.sourceType

        if (source == "Java") {
            videoList.addAll(AdHelper.savedPositions)
        }

        else {

            videoList =  getIntent().getSerializableExtra("FOLDER_ITEMS") as ArrayList<MxHdMediaFile>

        }

        // A missing extra gives 0; a position past the end of the list makes the next line throw
        // IndexOutOfBoundsException.
        itemPosition = getIntent().getIntExtra("ITEM_POSITION",0)

          PlayerState.videoFile = videoList[itemPosition]

        Log.e("nextposition",itemPosition.toString())

        scroll_position = findViewById<TextView>(R.id.scroll_position)
        current_position = findViewById<TextView>(R.id.current_position)

        Log.e("videofile",PlayerState.videoFile.duration.toString())
        durationLabel = findViewById<TextView>(R.id.left_time)
        durationLabel.text = TimeFormatter.format(PlayerState.videoFile.duration)
        videoview = findViewById<MxPlayerVodView>(R.id.videoView)
        playbutton = findViewById<ImageButton>(R.id.play_button)
        val leftPress = findViewById<SeekBar>(R.id.left_press)
        right_press = findViewById<SeekBar>(R.id.right_press)
        portraitButton = findViewById<ImageView>(R.id.switch_to_portrait)
        landscapeButton = findViewById<ImageView>(R.id.switch_to_landscape)

        textvolume = findViewById<TextView>(R.id.textvolume)
        volume = findViewById<ImageView>(R.id.volume)

        textbrightness = findViewById<TextView>(R.id.textbrightness)


        pause_btn = findViewById<ImageView>(R.id.pause_btn)
        play_btn = findViewById<ImageView>(R.id.play_btn)

        play_btn.visibility = View.INVISIBLE
        pause_btn.visibility = View.VISIBLE

        // Same view as music_controls, hidden here until playCurrentVideo shows the bar.
        rel_bar = findViewById<View>(R.id.music_controls)
        rel_bar.visibility = View.GONE

        forward_btn = findViewById<ImageView>(R.id.forward_btn)
        rewind_btn = findViewById<ImageView>(R.id.rewind_btn)
        seekbar_vplay = findViewById<SeekBar>(R.id.video_seekbar)

        val laylock = findViewById<LinearLayout>(R.id.laylock)
        music_controls = findViewById<View>(R.id.music_controls)



        videoview.setVideoPath(PlayerState.videoFile.path)


        // The view knows the duration only once prepared (PreparedListener takes it then).
        if (videoview.duration > 0) PlayerState.videoFile.duration = videoview.duration



        video_title.text = PlayerState.videoFile.title
        brightnessSeekBar = findViewById<SeekBar>(R.id.brightness_seekbar)
        resolver = getContentResolver()


        brightnessSeekBar!!.visibility = View.GONE
        textvolume.visibility = View.GONE
        textbrightness.visibility = View.GONE  // invisible by default
        landscapeButton.visibility = View.VISIBLE
        portraitButton.visibility = View.GONE
        seekbar_vplay.visibility = View.GONE
        volumeControlStream = AudioManager.STREAM_MUSIC
        size_screen = findViewById<ImageView>(R.id.size_screen) // initially visible
        size_screenback = findViewById<ImageView>(R.id.size_screenback)
        screen_sizes = findViewById<TextView>(R.id.screen_sizes)
        size_screen.visibility = View.VISIBLE
        screen_sizes.setVisibility(View.GONE)
        size_screenback.visibility = View.GONE
        hundred_screensize = findViewById<ImageView>(R.id.hundred_screensize)
        hundred_screensize.setVisibility(View.GONE)


        // restore the saved position of this video
        PlayerState.videoFile.position =
                PreferenceManager.getDefaultSharedPreferences(this@Max_Player_VideoViewActivity)
                        .getInt(PlayerState.videoFile.path!!, 0)


        // open popup player handler
        open_pop_up_video.setOnClickListener(PopupClickListener())

        // The first auto-hide of the overlay comes three seconds after setup.
        music_controls.postDelayed(hideControlsRunnable, 3000)

        hundred_screensize.setOnClickListener(Size100Listener())
        size_screenback.setOnClickListener(FitScreenListener())
        size_screen.setOnClickListener(CropListener())


        // Each control gets ControlClickListener with this activity and its own integer code, so
        // the code alone tells the actions apart; changing a code changes what the button
        // triggers.
        pause_btn.setOnClickListener(ControlClickListener(8, this))

        play_btn.setOnClickListener(ControlClickListener(9, this))

        forward_btn.setOnClickListener(ControlClickListener(10, this))

        rewind_btn.setOnClickListener(ControlClickListener(11, this))

        seekbar_vplay.setOnSeekBarChangeListener(SeekBarChangeListener(this))

        videoview.setOnCompletionListener(PlaybackCompletionListener(this)) // when completed

        Handler()

        videoview.setKeepScreenOn(true)

        portraitButton.setOnClickListener(ControlClickListener(12,this))
        landscapeButton.setOnClickListener(ControlClickListener(13,this))

        // Fires the landscape button's listener once now that it is attached, as if the user had
        // tapped it.
        landscapeButton.performClick()

        // Both bars run 0–100, and the brightness bar moves by 1 per key press.
        brightnessSeekBar!!.max = 100
        right_press.max = 100

        brightnessSeekBar!!.keyProgressIncrement = 1
        // SettingNotFoundException is caught and logged, leaving savedBrightness at 0.
        try {
            savedBrightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS)
        } catch (e: Settings.SettingNotFoundException) {
            Log.e("Error", "Cannot access system brightness")
            e.printStackTrace()
        }

        videoview.requestFocus()

        // A click listener makes the bar clickable, so taps on its empty parts are consumed there
        // and never reach the activity's onTouchEvent and gesture handling.
        music_controls.setOnClickListener(NoOpClickListener.INSTANCE)


        playbutton.setOnClickListener(ControlClickListener(0, this))

        videoview.setOnPreparedListener(PreparedListener(this))

        btnNightMode = findViewById<ImageView>(R.id.btnNightMode)


        btnNightMode.setOnClickListener(ControlClickListener(1,this))

        btnMuteVolume = findViewById<ImageView>(R.id.btnMuteVolume)

        btnMuteVolume.setOnClickListener(ControlClickListener(2,this))

        btnBrightness = findViewById<ImageView>(R.id.btnBrightness)

        btnBrightness.setOnClickListener(ControlClickListener(3,this))

        btnVolume = findViewById<ImageView>(R.id.btnVolume)

        btnVolume.setOnClickListener(ControlClickListener(4,this))

        btnSpeed = findViewById<ImageView>(R.id.btnSpeed)

        btnSpeed.setOnClickListener(ControlClickListener(5,this))

        menuHorizontal = findViewById<HorizontalScrollView>(R.id.menuHorizontal)

        menuHorizontal.isVerticalScrollBarEnabled = false
        menuHorizontal.isHorizontalScrollBarEnabled = false

        btnMenuGone = findViewById<ImageView>(R.id.btnMenuGone)
        btnMenuVisible = findViewById<ImageView>(R.id.btnMenuVisible)

        btnMenuVisible.setOnClickListener(ControlClickListener(6,this))
        btnMenuGone.setOnClickListener(ControlClickListener(7,this))

        // Runs the play button's action once during setup, after the menu buttons above have been
        // bound.
        playbutton.performClick()


        // The cast throws ClassCastException if the video view's parent is not a RelativeLayout.
        layoutParams = (findViewById<View>(R.id.videoView)).layoutParams as RelativeLayout.LayoutParams



        scaleGestureDetector = ScaleGestureDetector(this, ScaleListener())
         GestureDetector(this, SingleTapListener())

        unlockButton!!.setOnClickListener(IndexedClickListener(2,this))
        lockButton!!.setOnClickListener(IndexedClickListener(3,this))


        // Touches on the video view go to PlayerTouchListener; the activity's onTouchEvent only
        // sees touches no view consumed.
        this.videoview.setOnTouchListener(PlayerTouchListener(this))


    }


    /**
     * Built when the activity object is constructed, before onCreate; GestureHandler only touches
     * views when a gesture arrives, and by then onCreate has bound them.
     */
    private val gestureListener: GestureDetector.SimpleOnGestureListener = GestureHandler()
    val gestureDetector = GestureDetector(gestureListener)

    /**
     * Created on the thread that constructs the activity, the main thread, so progress ticks run
     * on the UI thread and may update views.
     */
    private val handler = Handler()

    inner class GestureHandler : GestureDetector.SimpleOnGestureListener() {
        // Each new gesture clears the volume baseline, and the volume bar and icon are handed to
        // HideViewsRunnable to run two seconds later.
        override fun onDown(motionEvent: MotionEvent?): Boolean {
            savedVolume = -1
            volumeProgressBar!!.postDelayed(HideViewsRunnable(volumeProgressBar, volume), 2000)
            return super.onDown(motionEvent)
        }

        // Hides the lower and header bars only while the video is playing; a paused video keeps
        // its controls.
        override fun onDoubleTap(e: MotionEvent): Boolean {

            if (videoview.isPlaying) {
                music_controls.visibility = View.GONE
                video_header_controls.visibility = View.GONE


                setHintState(1)
            }
            return true
        }

        // The pending auto-hide is cancelled first, so a tap's toggle is not undone by an older
        // timer; it is posted again only when unlocked, so a tap while locked leaves no auto-hide
        // pending.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {

            music_controls.removeCallbacks(hideControlsRunnable)

            if (!isLocked) {

                // While the lock button is visible, hidden controls stay hidden. Otherwise the
                // lower bar, portrait layout and menu button come back with the horizontal menu
                // collapsed, and only one of mute and unmute stays visible, chosen by muteState.
                if (music_controls.visibility == View.GONE) {
                    if (lockButton!!.visibility == View.VISIBLE) {
                        Log.e("volum","volum")

                    }
                    else {
                        Log.e("hello1", "hello1")
                        music_controls.visibility = View.VISIBLE
                        btnMenuVisible.visibility = View.VISIBLE
                        menuHorizontal.visibility = View.GONE

                        portraitLayout!!.visibility = View.VISIBLE

                        muteButton!!.visibility = View.VISIBLE
                        unmuteButton!!.visibility = View.VISIBLE

                        Log.e("newvolumee", muteState.toString())

                        if(muteState==0)
                        {
                            muteButton!!.visibility = View.GONE
                            unmuteButton!!.visibility = View.VISIBLE
                        }
                        else
                        {
                            muteButton!!.visibility = View.VISIBLE
                            unmuteButton!!.visibility = View.GONE
                        }
                    }
                } else {
                    Log.e("hello2", "hello2")
                    music_controls.visibility = View.GONE
                    btnMenuVisible.visibility = View.GONE
                    menuHorizontal.visibility = View.GONE

                    portraitLayout!!.visibility = View.GONE

                    muteButton!!.visibility = View.GONE
                    unmuteButton!!.visibility = View.GONE
                }
                if (video_header_controls.visibility == View.GONE) {
                    if (lockButton!!.visibility == View.VISIBLE) {
                        Log.e("volum","volum")

                    }
                    else {
                        Log.e("hello3", "hello3")
                        video_header_controls.visibility = View.VISIBLE
                        btnMenuVisible.visibility = View.VISIBLE
                        menuHorizontal.visibility = View.GONE

                    }

                } else {
                    Log.e("hello4", "hello4")
                    video_header_controls.visibility = View.GONE
                    btnMenuVisible.visibility = View.GONE
                    menuHorizontal.visibility = View.GONE
                }
                music_controls.postDelayed(hideControlsRunnable, 3000)
                val flags = this@Max_Player_VideoViewActivity.window.attributes.flags
                if (flags and WindowManager.LayoutParams.FLAG_FULLSCREEN == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
                    Log.e("hellofull","hellofull")
                    setHintState(0)
                } else {

                    Log.e("hellofull1","hello1")
                    setHintState(1)
                }
            }
            return super.onSingleTapConfirmed(e)
        }

        // Both deltas are measured from where the gesture began, so they grow as the finger keeps
        // moving; a positive horizontal value means the finger moved left and a positive vertical
        // one means it moved up. A horizontal-dominant move past 20 px seeks, forward when the
        // finger moved right; a vertical move past 60 px sets volume. Since each scroll event
        // seeks 700 ms, 30 events past the threshold move 21 s.
        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            val horizontalScroll = e1.rawX - e2.rawX
            val verticalScroll = e1.rawY - e2.rawY
            val currentTime = System.currentTimeMillis()
            // Refreshes maxVolume before adjustVolume uses it to scale and divide.
            updateMaxVolume()
            // a seek waits a second after the last volume swipe, and a volume swipe a second after the last seek
            if (Math.abs(horizontalScroll) > Math.abs(verticalScroll)) {
                if (Math.abs(horizontalScroll) > 20.0f) {
                    if (currentTime >= lastVerticalScrollTime!! + 1000) {
                        lastHorizontalScrollTime = currentTime

                        val forward = horizontalScroll < 0.0f
                        if (lockButton!!.visibility != View.VISIBLE) {
                            seekVideo(forward)
                        }

                    }
                }
            }

            else if (Math.abs(verticalScroll) > 60.0f) {
                if (currentTime >= lastHorizontalScrollTime!! + 1000) {
                    // The left and right halves both call adjustVolume with the same fraction; a
                    // start exactly on the midline matches neither branch, so no volume change
                    // happens.
                    if (e1.getX().toDouble() < getScreenWidth(context).toDouble() * 0.5) {
                        lastVerticalScrollTime = currentTime
                        if (lockButton!!.visibility != View.VISIBLE) {
                            adjustVolume(verticalScroll / getScreenHeight(context), 1)
                        }
                    } else if (e1.getX().toDouble() > getScreenWidth(context).toDouble() * 0.5) {
                        lastVerticalScrollTime = currentTime
                        if (lockButton!!.visibility != View.VISIBLE) {
                            adjustVolume(verticalScroll / getScreenHeight(context), 2)
                        }
                    }
                }
            }
            return true
        }

    }



    /**
     * Hides the lower bar, menu, portrait layout, mute buttons and header, then cancels any other
     * pending copy of itself so the posts from taps and setup do not fire one after another.
     */
    inner class HideControlsRunnable : Runnable {
        override fun run() {
            if (music_controls.visibility == View.VISIBLE) {
                Log.e("hellorun","hellorun")
                music_controls.visibility = View.GONE
                btnMenuVisible.visibility = View.GONE
                menuHorizontal.visibility = View.GONE
                portraitLayout!!.visibility = View.GONE

                muteButton!!.visibility = View.GONE
                unmuteButton!!.visibility = View.GONE
            }
            if (video_header_controls.visibility == View.VISIBLE) {
                Log.e("hellorun1","hellorun1")
                video_header_controls.visibility = View.GONE
                btnMenuVisible.visibility = View.GONE
                menuHorizontal.visibility = View.GONE
            }
            setHintState(1)
            music_controls.removeCallbacks(hideControlsRunnable)
        }
    }



    /**
     * Works only when the view allows seeking in that direction and controlsEnabled is true. Each
     * call moves 700 ms from the current position, and near the start the target can go below
     * zero, e.g. 300 becomes −400, and is passed to seekTo as it is.
     */
    fun seekVideo(forward: Boolean) {
        if ((forward && videoview.canSeekForward()) || (!forward && videoview.canSeekBackward())) {
            if (controlsEnabled) {
                if (music_controls.visibility == View.GONE) {
                    music_controls.visibility = View.VISIBLE
                }
                videoview.removeCallbacks(scrollStopRunnable)
                if (scroll_position.visibility == View.GONE) {
                    // Music is muted once a scrub, when the position label appears, as
                    // scrollStopRunnable unmutes it once when swipes have stopped for a second.
                    audioManager!!.setStreamMute(AudioManager.STREAM_MUSIC, true)
                    scroll_position.visibility = View.VISIBLE
                }
                // Re-posted on every step, so scrollStopRunnable first runs one second after the
                // last seek step.
                videoview.postDelayed(scrollStopRunnable, 1000)
                if (forward) {
                    Log.e("ViewGestureListener", "Forwarding")
                    seekTarget = videoview.getCurrentPosition()

                    seekTarget = videoview.getCurrentPosition() + 700
                    videoview.seekTo( seekTarget)
                    return
                }
                Log.e("ViewGestureListener", "Rewinding")
                seekTarget = videoview.getCurrentPosition()
                seekTarget = videoview.getCurrentPosition() - 700
                videoview.seekTo( seekTarget)
            }
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden bars keep their layout space; with the lock
     * button not showing it only resets the flag and shows nothing.
     */
    fun toggleControlsHidden() {
        controlsHidden = 0
        if (lockButton!!.visibility == View.VISIBLE) {
            music_controls.visibility = View.INVISIBLE
            rel_bar.visibility = View.INVISIBLE
            video_header_controls.visibility = View.INVISIBLE
            controlsHidden = 1
        }
    }

    /**
     * Ends the scrub once no horizontal swipe has happened for a second: unmutes music, hides the
     * position label and, if playing, the controls. Otherwise it checks again a second later; for
     * example, last swipe at 10000 ms and a run at 10800 re-posts, and the run at 11800 finishes.
     */
    inner class ScrollStopRunnable : Runnable {
        override fun run() {
            val currentTime = System.currentTimeMillis()
            if (currentTime >= lastHorizontalScrollTime!! + 1000) {
                Log.e("Scroll", "Stopped")
                audioManager!!.setStreamMute(AudioManager.STREAM_MUSIC, false)



                scroll_position.visibility = View.GONE
                if (videoview.isPlaying) {
                    music_controls.visibility = View.GONE
                    portraitLayout!!.visibility = View.GONE
                    muteButton!!.visibility = View.GONE
                    unmuteButton!!.visibility = View.GONE

                }
                videoview.removeCallbacks(scrollStopRunnable)
                return
            }
            videoview.postDelayed(scrollStopRunnable, 1000)
        }
    }


    /**
     * Ticks every 100 ms while posted, moving the seek bar and both time labels. A position above
     * zero is also written under the file path with commit, which writes to disk synchronously
     * before returning; position 0 is never stored.
     */
    inner class ProgressUpdater : Runnable {

        @SuppressLint("NewApi")
        override fun run() {


            handler.removeCallbacks(progressRunnable)

            currentPosition = videoview.getCurrentPosition().toDouble()

            if (videoview.getCurrentPosition() > 0) {
                seekbar_vplay.max = videoview.getDuration()
                seekbar_vplay.progress = videoview.getCurrentPosition()
                PlayerState.videoFile.position = videoview.getCurrentPosition()
                // save position to restore on next startup
                PreferenceManager.getDefaultSharedPreferences(this@Max_Player_VideoViewActivity).edit()
                        .putInt(PlayerState.videoFile.path, PlayerState.videoFile.position).commit()
            }
            // Example: 3725000 ms gives 1 hour, 125000 ms left, so 2 minutes and 5 seconds, shown
            // as 01:02:05; under an hour, 93000 ms shows 01:33.
            val minutes = (currentPosition % 3600000.0 / 60000.0).toInt()
            val seconds = (currentPosition % 3600000.0 % 60000.0 / 1000.0).toInt()
            val hours = (currentPosition / 3600000.0).toInt()
            val time = if (hours > 0) {
                String.format("%02d:%02d:%02d", *arrayOf<Any>(hours, minutes, seconds))
            } else {
                String.format("%02d:%02d", *arrayOf<Any>(minutes, seconds))
            }
            current_position.text = time
            scroll_position.text = time
            // Posts itself again; the chain stops only through handler.removeCallbacks, as in
            // onDestroy and the pre-API-26 picture-in-picture path.
            handler.postDelayed(this, 100)
        }
    }



    /**
     * The index goes straight to MediaPlayer.selectTrack, which counts tracks the way getTrackInfo
     * lists them; mediaPlayer must already be assigned or this throws.
     */
    fun setAudioTrack(index:Int) {
        selectedAudioTrack = index
        mediaPlayer.selectTrack(index)

    }

    /**
     * Maximum volume step of the music stream, the same stream adjustVolume sets; the number of
     * steps varies by device.
     */
    fun updateMaxVolume() {
        maxVolume = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    }


    // The progress updater re-posts itself; a finished player stops it.
    override fun onDestroy() {
        handler.removeCallbacks(progressRunnable)
        super.onDestroy()
    }

    /**
     * Also reached from backArrowListener; playback is stopped only if the view is still playing
     * before the activity finishes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (videoview != null) {
            if (videoview.isPlaying) {
                videoview.stopPlayback()
            }
        }
        this.finish()
    }


}
