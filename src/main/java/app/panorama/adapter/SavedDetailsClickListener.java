/*
 * Opens a saved item when its row is tapped. Items of type 2 go straight to PlayVideoActivity as a
 * one-element MediaItem list inside a Bundle, with no ad call. Any other type first calls
 * AdHelper's interstitial and image hooks, then opens PanoramaSavedDetails with the whole list,
 * the position and the mode.
 */
package app.panorama.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.AdHelper;
import app.model.MediaItem;
import app.video.player.status.model.SavedItem;

import com.zenlavex.hdplayer.StatusSever.PanoramaSavedDetails;
import com.zenlavex.hdplayer.activity.PlayVideoActivity;

import java.util.ArrayList;

public class SavedDetailsClickListener implements View.OnClickListener
{
    
    public final SavedStatusAdapter adapter;
    public final SavedItem item;
    public final int position;
    
    public SavedDetailsClickListener(SavedStatusAdapter adapter, SavedItem item, int position)
    {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }
    
    @Override
    public void onClick(View view)
    {
        // Check if item is video or image...
        MediaItem download;
        ArrayList<MediaItem> videoList = new ArrayList<>();
        // The branch is picked from the bound item, but the MediaItem fields are read from items
        // at position, so position must still point at that same entry.
        if (item.type == 2)
        {
            download = new MediaItem();
            download.artist = adapter.items.get(position).name;
            download.path = adapter.items.get(position).path;
            download.mimeType = adapter.items.get(position).name;
            videoList.add(download);
            Intent intent = new Intent(adapter.context, PlayVideoActivity.class);
            // If the single entry's path is null, no activity starts and the tap has no effect.
            if (videoList.get(0).path != null)
            {
                Bundle extra = new Bundle();
                // Index 0 selects the only entry in video_list.
                extra.putInt("video_index", 0);
                extra.putSerializable("video_list", videoList);
                intent.putExtra("video_info", extra);
                adapter.context.startActivity(intent);
            }
        }
        else
        {
            AdHelper.showInterstitialAd(adapter.context);
            if (item.type == 2)
            {
                AdHelper.onVideoOpen(adapter.context);
            }
            else
            {
                AdHelper.onImageOpen(adapter.context);
            }
            Intent intent = new Intent(adapter.context, PanoramaSavedDetails.class);
            intent.putExtra("model_saved", adapter.items);
            intent.putExtra("position", position);
            intent.putExtra("status", adapter.mode);
            adapter.context.startActivity(intent);
        }
        
    }
}
