/*
 * Deletes a saved item's file on a background thread, then shows a toast on the main thread. On
 * success it drops the item from SavedStatusAdapter's shared list and rebinds all rows.
 */
package app.panorama.adapter;

import android.os.AsyncTask;

import app.video.player.status.model.SavedItem;
import app.video.player.status.util.StatusUtils;

public class DeleteSavedStatusTask extends AsyncTask<Void, Void, Boolean>
{
    public final SavedItem item;
    public final SavedStatusAdapter adapter;
    
    public DeleteSavedStatusTask(SavedStatusAdapter adapter, SavedItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public void onPreExecute()
    {
        super.onPreExecute();
    }
    
    @Override
    public Boolean doInBackground(Void... voids)
    {
        return StatusUtils.deleteFile(item.path);
    }
    
    @Override
    public void onPostExecute(Boolean result)
    {
        super.onPostExecute(result);
        if (result)
        {
            StatusUtils.showToast(SavedStatusAdapter.getContext(adapter), "Status deleted");
            // getItems returns the adapter's own list, so this removal (by equals, first match) is
            // what shrinks getItemCount before the rebind.
            SavedStatusAdapter.getItems(adapter).remove(item);
            adapter.notifyDataSetChanged();
        }
        else
        {
            StatusUtils.showToast(SavedStatusAdapter.getContext(adapter), "Failed to delete");
        }
        // Runs whatever the result, so a failed delete on a list that is already empty also
        // reaches onItemsEmpty.
        if (SavedStatusAdapter.getItems(adapter).isEmpty())
        {
            SavedStatusAdapter.onItemsEmpty(adapter);
        }
    }
    
}
