/*
 * Shows a grid of photos in a RecyclerView. Each string in the list goes straight to Glide, which
 * loads it asynchronously into the row's ImageView. The list is shared by reference with the
 * caller.
 */
package app.ui.adapters;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;


import com.zenlavex.hdplayer.R;

import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<String> photos;

    public PhotoAdapter(Context context, ArrayList<String> photos, int position) {
        this.photos = photos;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated with the parent for layout params but left unattached, because
        // RecyclerView adds it.
        return new PhotoHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_picker_photo_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        PhotoHolder photoHolder = (PhotoHolder) viewHolder;
        // Glide accepts the string as a file path or URI. Calling into() on a recycled ImageView
        // cancels that view's earlier request, so an older load cannot overwrite this row.
        Glide.with(context).load(photos.get(position)).into(photoHolder.image);
    }

    @Override
    public int getItemCount() {
        return this.photos.size();
    }

    /**
     * Keeps the photo ImageView found once when the row is created.
     */
    public class PhotoHolder extends ViewHolder {
        public ImageView image;

        public PhotoHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.iv_image);
            ImageView imgTop = view.findViewById(R.id.iv_image_top);
            ImageView selImg = view.findViewById(R.id.selimg);
        }
    }
}
