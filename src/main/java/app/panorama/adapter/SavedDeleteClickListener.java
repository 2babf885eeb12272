/*
 * Delete-button handler for saved rows. It forwards its item to SavedStatusAdapter.deleteItem,
 * which starts a DeleteSavedStatusTask to remove the file and the list entry.
 */
package app.panorama.adapter;

import android.view.View;

import app.video.player.status.model.SavedItem;

public class SavedDeleteClickListener implements View.OnClickListener
{
    
    public final SavedStatusAdapter adapter;
    public final SavedItem item;
    
    public SavedDeleteClickListener(SavedStatusAdapter adapter, SavedItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public void onClick(View v)
    {
        SavedStatusAdapter.deleteItem(adapter, item);
    }
}
