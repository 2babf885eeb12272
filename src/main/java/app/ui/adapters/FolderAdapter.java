/*
 * Binds a list of Playlist folders to RecyclerView rows. Each row shows the folder name, the
 * number of items, and a center-cropped Glide thumbnail of the folder's first item. The list is
 * kept by reference, so changes made by the caller show only after the adapter is notified.
 */
package app.ui.adapters;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.model.Playlist;


import com.makeramen.roundedimageview.RoundedImageView;
import com.zenlavex.hdplayer.R;

import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Playlist> folders;

    /**
     * The folders list is stored as passed, not copied, so the caller and the adapter share it.
     */
    public FolderAdapter(Context context, List<Playlist> folders) {
        this.folders = folders;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated against the parent for layout params but not attached (false),
        // because RecyclerView attaches holder views itself.
        return new FolderHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_picker_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        FolderHolder folderHolder = (FolderHolder) viewHolder;
        folderHolder.folderName.setText(folders.get(position).name);
        // Concatenating with "" turns the count into text; passing the int to setText would be
        // read as a string resource id.
        folderHolder.folderCount.setText("" + folders.get(position).items.size());
        Log.e("Tag", "" + folders.get(position).items);
        Glide.with(context).load("file:///" + folders.get(position).items.get(0)).centerCrop().into(folderHolder.image);

    }

    @Override
    public int getItemCount() {
        return this.folders.size();
    }

    /**
     * Caches the image and the two text views so binding does no view lookups.
     */
    public class FolderHolder extends ViewHolder {
        public RoundedImageView image;
        public TextView folderName;
        public TextView folderCount;

        public FolderHolder(View view) {
            super(view);
            this.folderName = view.findViewById(R.id.tv_folder);
            this.folderCount = view.findViewById(R.id.tv_folder2);
            this.image = view.findViewById(R.id.iv_image);
            RelativeLayout mainLayout = view.findViewById(R.id.mainLay);
            LinearLayout bottom = view.findViewById(R.id.bot_lay);
        }
    }
}
