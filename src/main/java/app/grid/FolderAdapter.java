/*
 * Binds a list of MediaKey folder entries to rows inflated from R.layout.folder_item, setting each
 * row's name and count text. The list is held by reference, so changes the caller makes to it show
 * after a notify call.
 */
package app.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.MediaKey;

import com.zenlavex.hdplayer.R;

import java.util.List;
import java.util.Random;

/**
 * One row per MediaKey: its folder name and its video count, as
 * filled in by MediaRepository.getFolders.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

    public List<MediaKey> folders;
    public final Random random = new Random();

    /**
     * Holds the two text views, looked up once per inflated row, so binding needs no findViewById.
     */
    static class FolderViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView countView;

        public FolderViewHolder(View itemView) {
            super(itemView);

            LinearLayout container = itemView.findViewById(R.id.folder_item_layout);
            ImageView thumb = itemView.findViewById(R.id.iv_folder_thumb);
            nameView = itemView.findViewById(R.id.tv_folder_name);
            countView = itemView.findViewById(R.id.tv_total_videos);
        }
    }

    public FolderAdapter(Context ctx, List<MediaKey> folderList) {
        folders = folderList;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        String thumb = "img_" + random.nextInt(3);
        // RecyclerView passes a position from 0 to getItemCount() - 1.
        MediaKey item = folders.get(position);

        holder.nameView.setText(item.name);
        // 3 shows as "3  videos" with two spaces.
        holder.countView.setText(item.count + "  videos");
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the root's layout params apply.
        return new FolderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.folder_item, parent, false));
    }
}
