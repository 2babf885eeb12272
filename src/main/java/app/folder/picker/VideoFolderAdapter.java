/*
 * Binds a list of MediaItems to rows of folder_video_itemss. Each row shows the item's mimeType
 * and a second text line, and Glide loads the item's path as a thumbnail. Holders are created with
 * their three views looked up once and reused on every bind.
 */
package app.folder.picker;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.MediaItem;


import com.makeramen.roundedimageview.RoundedImageView;
import com.zenlavex.hdplayer.R;

import java.util.List;
import java.util.Random;

public class VideoFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Held by reference, so getItemCount follows changes the caller makes to the same list once
     * notified.
     */
    public List<MediaItem> videos;

    static class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView durationText;
        public RoundedImageView thumbnail;
        public TextView titleText;

        public VideoViewHolder(View itemView) {
            super(itemView);
            LinearLayout dontBeli = itemView.findViewById(R.id.ll_dont_belive);
            LinearLayout imgLay = itemView.findViewById(R.id.img);
            this.titleText = itemView.findViewById(R.id.tv_title);
            this.durationText = itemView.findViewById(R.id.tv_duration);
            this.thumbnail = itemView.findViewById(R.id.iv_video_thumb);
        }
    }

    @NonNull
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.folder_video_itemss, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder creates only VideoViewHolder.
        VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
        MediaItem mediaItem = this.videos.get(position);
        // nextInt(51) gives 0 to 50, so seconds ranges from 10 to 60 and is drawn again on every
        // bind.
        int seconds = new Random().nextInt(51) + 10;
        // titleText always shows mimeType. durationText shows title when it is non-null, otherwise
        // text such as "37s" from the random seconds, so a row can show a different number after
        // rebinding.
        if (mediaItem.title != null) {
            videoViewHolder.titleText.setText(mediaItem.mimeType);
            videoViewHolder.durationText.setText(mediaItem.title);
        } else if (mediaItem.getThumbnail() == null) {
            videoViewHolder.titleText.setText(mediaItem.mimeType);
            videoViewHolder.durationText.setText(seconds + "s");
        } else {
            videoViewHolder.titleText.setText(mediaItem.mimeType);
            videoViewHolder.durationText.setText(seconds + "s");
        }
        // default_video is shown until the image from path loads, then center-cropped into the
        // rounded view.
        Glide.with(this.context).load(mediaItem.path).placeholder(R.drawable.default_video).centerCrop()
                .into(videoViewHolder.thumbnail);
    }

    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled((VideoViewHolder) viewHolder);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.videos.size();
    }

    public VideoFolderAdapter(Context context, List<MediaItem> list) {
        new Random();
        this.context = context;
        this.videos = list;
    }
}
