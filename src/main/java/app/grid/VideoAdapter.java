/*
 * Binds MediaItem entries to grid rows inflated from R.layout.folder_video_itemss. Each bind puts
 * the item's mimeType field in the title view. The duration view gets the item's title field, or a
 * generated seconds text when title is null. A thumbnail is loaded from the item's path with
 * Glide.
 */
package app.grid;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.MediaItem;


import com.zenlavex.hdplayer.R;

import java.util.List;
import java.util.Random;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    public Context context;
    public List<MediaItem> videos;

    static class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView durationView;
        public ImageView thumbView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            durationView = itemView.findViewById(R.id.tv_duration);
            thumbView = itemView.findViewById(R.id.iv_video_thumb);

            LinearLayout linearLayout = itemView.findViewById(R.id.ll_dont_belive);
            LinearLayout topLayout = itemView.findViewById(R.id.img);
        }
    }

    @Override
    public void onViewRecycled(VideoViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * The context is kept for Glide.with, which ties each load to that context's lifecycle.
     */
    public VideoAdapter(Context ctx, List<MediaItem> videoList) {
        new Random();
        context = ctx;
        videos = videoList;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        MediaItem video = videos.get(position);

        // placeholder duration text of 10 to 60 seconds
        int seconds = new Random().nextInt(51) + 10;
        if (video.title != null) {
            holder.titleView.setText(video.mimeType);
            holder.durationView.setText(video.title);
        } else if (video.getThumbnail() == null) {
            holder.titleView.setText(video.mimeType);
            // The value is drawn anew on every bind, so scrolling back to the same item can show
            // another text; nextInt returning 0 gives "10s", returning 50 gives "60s".
            holder.durationView.setText(seconds + "s");
        } else {
            holder.titleView.setText(video.mimeType);
            holder.durationView.setText(seconds + "s");
        }

        // Glide shows default_video until the frame loads, and into() replaces any earlier request
        // on this ImageView, so a recycled row does not end up with the previous item's image.
        Glide.with(context).load(video.path).placeholder(R.drawable.default_video).into(holder.thumbView);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.folder_video_itemss, parent, false));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
