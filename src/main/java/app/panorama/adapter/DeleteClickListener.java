/*
 * Row click handler that hands its bound StatusItem to PanoramaStatusAdapter.deleteStatus, which
 * starts a DeleteStatusTask to remove the file and list entry.
 */
package app.panorama.adapter;

import android.view.View;

import app.video.player.status.model.StatusItem;

public class DeleteClickListener implements View.OnClickListener
{
    public final PanoramaStatusAdapter adapter;
    public final StatusItem item;
    
    public DeleteClickListener(PanoramaStatusAdapter adapter, StatusItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public void onClick(View v)
    {
        adapter.deleteStatus(item);
    }
}
