/*
 * Shows one status inside the status details pager: an image loaded with Glide for item type 1,
 * otherwise a video view that plays only when the pager calls startPlayback. startPlayback hands
 * the file to the video view and starts it once prepared; pausePlayback and onPause pause it, and
 * onPause and onResume share resumeAfterPause so only a video paused by onPause is restarted. Left
 * and right tap areas ask the host activity for the previous or next page.
 */
package app.statusview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import app.video.player.status.model.StatusItem;
import app.statusview.util.Playable;

import com.zenlavex.hdplayer.R;
import com.zenlavex.hdplayer.StatusSever.PanoramaStatusDetails;

import java.io.File;

public class StatusPreviewFragment extends BaseFragment implements Playable {
    /**
     * Bundle key used by newInstance to store the item and by onCreateView to read it back.
     */
    public static String ARG_ITEM = "model";
    public View leftClickArea;
    public ImageView imageView;
    public View rightClickArea;
    public boolean resumeAfterPause = false;
    public StatusItem status;
    public VideoView videoView;

    class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
        public VideoPreparedListener() {
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Starting waits for preparation because setVideoURI loads the media asynchronously.
            StatusPreviewFragment.getVideoView(StatusPreviewFragment.this).start();
        }
    }

    public static VideoView getVideoView(StatusPreviewFragment fragment) {
        return fragment.videoView;
    }

    /**
     * Passing the item through arguments keeps it across fragment re-creation; StatusItem must be
     * Serializable to go into the bundle.
     */
    public static StatusPreviewFragment newInstance(StatusItem item) {
        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putSerializable(ARG_ITEM, item);
        StatusPreviewFragment fragment = new StatusPreviewFragment();
        fragment.setArguments(fragmentBundle);
        return fragment;
    }

    /**
     * Casting getActivity ties this fragment to a PanoramaStatusDetails host; any other host
     * throws ClassCastException on a tap.
     */
    class ClickLeft implements View.OnClickListener {
        public ClickLeft() {
        }

        @Override
        public void onClick(View v) {
            ((PanoramaStatusDetails) StatusPreviewFragment.this.getActivity()).showPrevious();
        }
    }

    class ClickRight implements View.OnClickListener {
        public ClickRight() {
        }

        @Override
        public void onClick(View v) {
            ((PanoramaStatusDetails) StatusPreviewFragment.this.getActivity()).showNext();
        }
    }

    @Override
    public void startPlayback() {
        // For image items the video view stays INVISIBLE, so this does nothing; the null check
        // covers calls before onCreateView.
        if (this.videoView != null && this.videoView.getVisibility() == View.VISIBLE) {
            // Setting the URI again reloads the file, so playback starts over rather than
            // continuing from a pause.
            this.videoView.setVideoURI(Uri.fromFile(new File(this.status.path)));
            this.videoView.setOnPreparedListener(new VideoPreparedListener());
        }
    }

    @Override
    public void pausePlayback() {
        if (this.videoView != null && this.videoView.isPlaying()) {
            this.videoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Pauses a playing video and remembers to resume it later.
    @Override
    public void onPause() {
        super.onPause();
        if (this.videoView.getVisibility() == View.VISIBLE && this.videoView.isPlaying()) {
            this.videoView.pause();
            // The flag is set only if something was actually playing, so onResume restarts only
            // videos that onPause paused.
            this.resumeAfterPause = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.videoView.getVisibility() == View.VISIBLE && this.resumeAfterPause) {
            this.videoView.start();
            // Clearing the flag keeps a second onResume call from restarting a video the user has
            // paused since.
            this.resumeAfterPause = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.panorama_status_fragment_status_details, container, false);
        // getArguments is null if the fragment was created without newInstance, which would throw
        // here.
        this.status = (StatusItem) getArguments().getSerializable(ARG_ITEM);
        this.imageView = root.findViewById(R.id.imgStatus);
        this.videoView = root.findViewById(R.id.video_view);
        this.leftClickArea = root.findViewById(R.id.clickLeft);
        this.rightClickArea = root.findViewById(R.id.clickRight);
        // Hiding both views first and then showing one sets up the visibility that startPlayback,
        // onPause and onResume test.
        this.imageView.setVisibility(View.INVISIBLE);
        this.videoView.setVisibility(View.INVISIBLE);
        if (this.status.type == 1) {
            this.imageView.setVisibility(View.VISIBLE);
            // DiskCacheStrategy.NONE skips Glide's disk cache, so the image is decoded from the
            // status file each time.
            Glide.with(getActivity()).load(Uri.fromFile(new File(this.status.path))).diskCacheStrategy(DiskCacheStrategy.NONE).into(this.imageView);
        } else {
            this.videoView.setVisibility(View.VISIBLE);
        }
        this.rightClickArea.setOnClickListener(new ClickRight());
        this.leftClickArea.setOnClickListener(new ClickLeft());
        return root;
    }
}
