/*
 * Action button handler whose effect depends on the adapter mode. Outside mode 6 it saves the item
 * through saveStatus. In mode 6 it shares the file, unless selection mode is on.
 */
package app.panorama.adapter;

import android.view.View;

import app.video.player.status.model.StatusItem;
import app.video.player.status.util.StatusUtils;

public class DownloadClickListener implements View.OnClickListener
{
    
    public final PanoramaStatusAdapter adapter;
    public final PanoramaStatusAdapter.StatusViewHolder holder;
    public final StatusItem item;
    
    public DownloadClickListener(PanoramaStatusAdapter adapter, StatusItem item, PanoramaStatusAdapter.StatusViewHolder holder)
    {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }
    
    @Override
    public void onClick(View view)
    {
        if (adapter.mode != 6)
        {
            // The holder's button is passed so SaveStatusTask can change its image once the save
            // succeeds.
            adapter.saveStatus(item, holder.downloadShareButton);
        }
        else
        {
            if (!adapter.selectionMode)
            {
                StatusUtils.shareFile(adapter.context, item.path);
            }
        }
    }
}
