/*
 * RecyclerView adapter that shows one row per StatusItem, with a Glide thumbnail loaded from the
 * item's file and an icon chosen by item type. Each bind attaches fresh click listeners that hold
 * the adapter and either the item or the bound position. When tapped, those listeners read the
 * adapter's public fields: context, items, mode, selectionMode and adManager. Deleting and saving
 * run as AsyncTasks that touch the file off the main thread, then edit items and call
 * notifyDataSetChanged. The interstitial kept in adManager is loaded here and used by
 * AdDetailsClickListener.
 */
package app.panorama.adapter;

import app.AdHelper;
import com.google.android.gms.ads.InterstitialAd;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.video.player.status.model.StatusItem;
import app.video.player.status.util.StatusUtils;


import com.zenlavex.hdplayer.R;

import java.io.File;
import java.util.ArrayList;

public class PanoramaStatusAdapter extends RecyclerView.Adapter
{
    public Context context;
    /**
     * Display mode passed in by the caller. Mode 6 switches the action button to the play icon,
     * shows the WhatsApp button and makes DownloadClickListener share instead of save.
     */
    public int mode;
    /**
     * Read by DownloadClickListener and WhatsAppShareClickListener at click time; while it is
     * true, their sharing taps do nothing.
     */
    public boolean selectionMode = false;
    /**
     * Held by reference, so removals made by the tasks change the caller's list as well.
     */
    public ArrayList<StatusItem> items;
    public InterstitialAd adManager;
    
    
    public PanoramaStatusAdapter(Context context, ArrayList<StatusItem> items, int mode)
    {
        this.context = context;
        this.items = items;
        this.mode = mode;
        // Loaded once per adapter. AdDetailsClickListener checks isLoaded on it to choose between
        // opening details when the ad closes and opening them at once.
        adManager = AdHelper.loadAd(context);
        AdHelper.showAds();
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.panorama_status_list_item_saved_show, viewGroup, false);
        return new PanoramaStatusAdapter.StatusViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        PanoramaStatusAdapter.StatusViewHolder holder = (PanoramaStatusAdapter.StatusViewHolder) viewHolder;
        final StatusItem item = this.items.get(position);
        if (item.type == 2)
        {
            holder.videoImage.setImageResource(R.drawable.ic_play);
        }
        else
        {
            holder.videoImage.setImageResource(R.drawable.photo);
        }
        Glide.with(this.context).load(Uri.fromFile(new File(item.path))).centerCrop().into(holder.statusImage);
        if (mode == 6)
        {
            holder.downloadShareButton.setImageResource(R.drawable.ic_play);
            holder.shareWhatsAppButton.setVisibility(View.VISIBLE);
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
                holder.downloadShareButton.setImageResource(R.drawable.download_big_select);
            }
        }
        // Listeners are rebuilt on every bind, so each one captures the position and item of the
        // row's current content. The main layout opens details through the ad-aware listener, the
        // download layout through DetailsClickListener.
        holder.downloadLayout.setOnClickListener(new DetailsClickListener(this, position));
        holder.downloadShareButton.setBackgroundResource(StatusUtils.getButtonBackground(context));
        holder.downloadShareButton.setOnClickListener(new DownloadClickListener(this, item, holder));
        
        holder.deleteButton.setBackgroundResource(StatusUtils.getButtonBackground(context));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, item));
        
        holder.shareWhatsAppButton.setBackgroundResource(StatusUtils.getButtonBackground(context));
        holder.shareWhatsAppButton.setOnClickListener(new WhatsAppShareClickListener(this, item));
        
        
        holder.mainLayout.setBackgroundResource(StatusUtils.getItemBackground(context));
        holder.mainLayout.setOnClickListener(new AdDetailsClickListener(this, position));
    }
    
    
    @Override
    public int getItemCount()
    {
        return this.items.size();
    }
    
    public final void deleteStatus(StatusItem item)
    {
        new DeleteStatusTask(this, item).execute();
    }
    
    public final void saveStatus(StatusItem item, ImageView thumbnail)
    {
        Log.d("myFilName", item.toString());
        // Names that StatusUtils.isSaved reports are skipped silently: no task is started and no
        // toast is shown.
        if (!StatusUtils.isSaved(item.name))
        {
            new SaveStatusTask(this, item, thumbnail).execute();
        }
    }
    
    public static class StatusViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView deleteButton;
        public RelativeLayout downloadLayout;
        public RelativeLayout mainLayout;
        public ImageView downloadShareButton;
        public ImageView shareWhatsAppButton;
        public ImageView statusImage;
        public ImageView videoImage;
        
        public StatusViewHolder(View itemView)
        {
            super(itemView);
            downloadLayout = itemView.findViewById(R.id.rl_download);
            mainLayout = itemView.findViewById(R.id.main);
            deleteButton = itemView.findViewById(R.id.imgDeleteSavedStatus);
            downloadShareButton = itemView.findViewById(R.id.imgDownloadShare);
            shareWhatsAppButton = itemView.findViewById(R.id.imgShareSavedWhatsApp);
            statusImage = itemView.findViewById(R.id.imgStatus);
            videoImage = itemView.findViewById(R.id.txtVideoImage);
        }
    }
    
}
