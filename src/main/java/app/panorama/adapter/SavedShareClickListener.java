/*
 * Action button handler for saved rows. Outside mode 6 it saves through
 * SavedStatusAdapter.saveItem, passing the button so the task can change its image. In mode 6 it
 * shares the file, but only while selection mode is off.
 */
package app.panorama.adapter;

import android.view.View;

import app.video.player.status.model.SavedItem;
import app.video.player.status.util.StatusUtils;

public class SavedShareClickListener implements View.OnClickListener
{
    
    public final SavedStatusAdapter adapter;
    public final SavedItem item;
    public final SavedStatusAdapter.SavedViewHolder holder;
    
    public SavedShareClickListener(SavedStatusAdapter adapter, SavedItem item, SavedStatusAdapter.SavedViewHolder holder)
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
            SavedStatusAdapter.saveItem(adapter, item, holder.downloadShareButton);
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
