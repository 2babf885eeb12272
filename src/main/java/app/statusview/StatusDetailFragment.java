/*
 * Shows one saved status item. Type 1 is drawn as an image with Glide; any other type gets a
 * VideoView, which plays only when the host calls startPlayback. Whichever of the two views is
 * visible decides how onPause, onResume and startPlayback act. Taps on the left and right areas go
 * to the host activity, which must be a PanoramaSavedDetails.
 */
package app.statusview;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import app.video.player.status.model.SavedItem;
import app.statusview.util.Playable;

import com.zenlavex.hdplayer.R;
import com.zenlavex.hdplayer.StatusSever.PanoramaSavedDetails;

import java.io.File;

public class StatusDetailFragment extends BaseFragment implements Playable {
    public static String MODEL_KEY = "model";
    public View leftClickArea;
    public View rightClickArea;
    public ImageView statusImage;
    /**
     * Read from the arguments in onCreateView; create the fragment with newInstance so those
     * arguments exist.
     */
    public SavedItem status;
    public VideoView videoView;
    /**
     * Set only by onPause, not by pausePlayback, so onResume restarts only a video that the
     * lifecycle paused.
     */
    public boolean wasPlaying = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only a visible, playing video and records that, so onResume resumes just what was
        // paused here.
        if (videoView.getVisibility() == View.VISIBLE && videoView.isPlaying()) {
            videoView.pause();
            wasPlaying = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView.getVisibility() == View.VISIBLE && wasPlaying) {
            videoView.start();
            wasPlaying = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.panorama_status_fragment_status_details, parent, false);
        status = (SavedItem) getArguments().getSerializable(MODEL_KEY);
        statusImage = view.findViewById(R.id.imgStatus);
        videoView = view.findViewById(R.id.video_view);
        leftClickArea = view.findViewById(R.id.clickLeft);
        rightClickArea = view.findViewById(R.id.clickRight);
        // Both views start hidden and only the one for this item's type is shown; nothing else
        // records whether the item is a video.
        statusImage.setVisibility(View.INVISIBLE);
        videoView.setVisibility(View.INVISIBLE);
        if (status.type == 1) {
            statusImage.setVisibility(View.VISIBLE);
            // DiskCacheStrategy.NONE keeps Glide from writing this image to its disk cache, so
            // loads read the file rather than a disk copy.
            Glide.with(getActivity()).load(Uri.fromFile(new File(status.path))).diskCacheStrategy(DiskCacheStrategy.NONE).into(statusImage);
        } else {
            videoView.setVisibility(View.VISIBLE);
        }
        rightClickArea.setOnClickListener(new RightClickListener());
        leftClickArea.setOnClickListener(new LeftClickListener());
        return view;
    }

    /**
     * Static accessor the inner prepared listener uses to reach videoView.
     */
    public static VideoView getVideoView(StatusDetailFragment fragment) {
        return fragment.videoView;
    }

    public static StatusDetailFragment newInstance(SavedItem savedItem) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(MODEL_KEY, savedItem);
        StatusDetailFragment fragment = new StatusDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void startPlayback() {
        // Does nothing before onCreateView or for an image item. Each call sets the URI again, so
        // playback begins from the start once the media is prepared.
        if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
            videoView.setVideoURI(Uri.fromFile(new File(status.path)));
            videoView.setOnPreparedListener(new PlaybackPreparedListener());
        }
    }

    @Override
    public void pausePlayback() {
        // Pauses without setting wasPlaying, so a later onResume won't restart this video.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    /**
     * Passes the tap to the host activity; the cast throws ClassCastException if the host is
     * another class.
     */
    class LeftClickListener implements View.OnClickListener {
        public LeftClickListener() {
        }

        @Override
        public void onClick(View view) {
            ((PanoramaSavedDetails) getActivity()).onClickLeft();
        }
    }

    class RightClickListener implements View.OnClickListener {
        public RightClickListener() {
        }

        @Override
        public void onClick(View view) {
            ((PanoramaSavedDetails) getActivity()).onClickRight();
        }
    }

    class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
        public PlaybackPreparedListener() {
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Starts playback once the URI set in startPlayback has been prepared.
            getVideoView(StatusDetailFragment.this).start();
        }
    }
}
