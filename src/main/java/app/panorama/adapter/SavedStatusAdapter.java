/*
 * RecyclerView adapter for SavedItem rows, showing a Glide thumbnail, a type icon and the file
 * size read from disk at bind time. Each bind creates new listeners for the row's buttons and
 * body. Those listeners and the AsyncTasks reach back through the public fields and static
 * helpers, which return the live context and item list. Deleting and saving run the file work off
 * the main thread, then remove the item and call notifyDataSetChanged. setSelectionMode stores a
 * flag that the share listeners check on every tap.
 */
package app.panorama.adapter;

import app.AdHelper;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.video.player.status.model.SavedItem;
import app.video.player.status.util.StatusUtils;


import com.zenlavex.hdplayer.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class SavedStatusAdapter extends RecyclerView.Adapter
{
    public Context context;
    public ArrayList<SavedItem> items;
    /**
     * Shared by every adapter. "#.##" keeps at most two decimals and drops trailing zeros, so 2.0
     * prints as "2" and 1.256 as "1.26".
     */
    public static final DecimalFormat sizeFormat = new DecimalFormat("#.##");
    /**
     * Checked by SavedShareClickListener and SavedWhatsAppClickListener on each tap; while it is
     * true, their sharing does nothing.
     */
    public boolean selectionMode = false;
    /**
     * Mode 6 gives rows a share icon and makes the action button share. Any other mode hides the
     * WhatsApp button and makes the action button save.
     */
    public int mode;
    
    
    public SavedStatusAdapter(Context context, ArrayList<SavedItem> items, int mode)
    {
        this.context = context;
        this.items = items;
        this.mode = mode;
        // Unlike PanoramaStatusAdapter, this adapter does not keep the returned ad object.
        AdHelper.loadAd(context);
        AdHelper.showAds();
        
    }
    
    public static int getMode(SavedStatusAdapter adapter)
    {
        return adapter.mode;
    }
    
    public static void deleteItem(SavedStatusAdapter adapter, SavedItem item)
    {
        adapter.deleteSavedStatus(item);
    }
    
    public static void saveItem(SavedStatusAdapter adapter, SavedItem item, ImageView imageView)
    {
        adapter.saveSavedStatus(item, imageView);
    }
    
    public static Context getContext(SavedStatusAdapter adapter)
    {
        return adapter.context;
    }
    
    /**
     * Raw type. Callers get the adapter's own list, so removals by DeleteSavedStatusTask and
     * SaveSavedStatusTask change what getItemCount reports.
     */
    public static ArrayList getItems(SavedStatusAdapter adapter)
    {
        return adapter.items;
    }
    
    public static void onItemsEmpty(SavedStatusAdapter adapter)
    {
        // Nothing to do when the list runs empty
    }
    
    public void setSelectionMode(boolean selectionMode)
    {
        this.selectionMode = selectionMode;
        // Rebinds all rows after the flag changes; the share listeners themselves read the field
        // at click time.
        notifyDataSetChanged();
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        return new SavedStatusAdapter.SavedViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.panorama_status_list_item_saved_1, viewGroup, false));
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        SavedStatusAdapter.SavedViewHolder holder = (SavedStatusAdapter.SavedViewHolder) viewHolder;
        // position comes from RecyclerView and must be within items. It is also the index that
        // SavedDetailsClickListener reads later.
        SavedItem item = this.items.get(position);
        if (item.type == 2)
        {
            holder.videoImage.setImageResource(R.drawable.ic_play);
            // The size is read from the file on each bind, so a file removed since loading shows
            // an empty size rather than failing.
            holder.sizeText.setText(formatFileSize(new File(item.path)));
        }
        else
        {
            holder.sizeText.setText(formatFileSize(new File(item.path)));
            holder.videoImage.setImageResource(R.drawable.photo);
            
        }
        Glide.with(this.context).load(Uri.fromFile(new File(item.path))).centerCrop().into(holder.statusImage);
        if (mode == 6)
        {
            holder.downloadShareButton.setImageResource(R.drawable.ic_share_fill);
        }
        else
        {
            holder.shareWhatsAppButton.setVisibility(View.INVISIBLE);
            if (item.saved)
            {
                holder.downloadShareButton.setImageResource(R.drawable.download_big_select);
            }
            else
            {
                holder.downloadShareButton.setImageResource(R.drawable.delete_select);
            }
        }
        holder.downloadShareButton.setBackgroundResource(StatusUtils.getButtonBackground(context));
        // Listeners are replaced on each bind, capturing this row's item and position.
        holder.downloadShareButton.setOnClickListener(new SavedShareClickListener(this, item, holder));
        
        holder.deleteButton.setBackgroundResource(StatusUtils.getButtonBackground(context));
        holder.deleteButton.setOnClickListener(new SavedDeleteClickListener(this, item));
        
        holder.shareWhatsAppButton.setBackgroundResource(StatusUtils.getButtonBackground(context));
        holder.shareWhatsAppButton.setOnClickListener(new SavedWhatsAppClickListener(this, item));
        
        holder.mainLayout.setBackgroundResource(StatusUtils.getItemBackground(context));
        holder.mainLayout.setOnClickListener(new SavedDetailsClickListener(this, item, position));
    }
    
    
    @Override
    public int getItemCount()
    {
        return this.items.size();
    }
    
    /**
     * Uses 1024-based units with strict greater-than checks: 1024 bytes gives "1024 B", 1536 gives
     * "1.5 KB", and 5242880 gives "5 MB". A path that is no longer a regular file (removed from
     * disk) gives an empty size.
     */
    public String formatFileSize(File file)
    {
        if (!file.isFile())
        {
            return "";
        }
        String result;
        // Held as a double so the divisions keep fractions: 1100 bytes gives 1100/1024 =
        // 1.0742..., printed as "1.07 KB".
        double length = file.length();
        if (length > 1048576)
        {
            result = sizeFormat.format(length / 1048576) + " MB";
        }
        else if (length > 1024)
        {
            result = sizeFormat.format(length / 1024) + " KB";
        }
        else
        {
            result = sizeFormat.format(length) + " B";
        }
        return result;
    }
    
    public final void deleteSavedStatus(SavedItem item)
    {
        new DeleteSavedStatusTask(this, item).execute();
    }
    
    public final void saveSavedStatus(SavedItem item, ImageView thumbnail)
    {
        Log.d("myFilName", item.toString());
        // An item whose name StatusUtils.isSaved reports is skipped, with no task and no toast.
        if (!StatusUtils.isSaved(item.name))
        {
            new SaveSavedStatusTask(this, item, thumbnail).execute();
        }
    }
    
    /**
     * Caches one row's views by id from panorama_status_list_item_saved_1, so binds don't search
     * the layout again.
     */
    public static class SavedViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView deleteButton;
        public RelativeLayout mainLayout;
        public ImageView downloadShareButton;
        public ImageView shareWhatsAppButton;
        public ImageView statusImage;
        public ImageView videoImage;
        public TextView sizeText;
        
        public SavedViewHolder(View itemView)
        {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.main);
            deleteButton = itemView.findViewById(R.id.imgDeleteSavedStatus);
            downloadShareButton = itemView.findViewById(R.id.imgDownloadShare);
            shareWhatsAppButton = itemView.findViewById(R.id.imgShareSavedWhatsApp);
            statusImage = itemView.findViewById(R.id.imgStatus);
            videoImage = itemView.findViewById(R.id.txtVideoImage);
            sizeText = itemView.findViewById(R.id.txt_size);
            
        }
    }
    
    
}
