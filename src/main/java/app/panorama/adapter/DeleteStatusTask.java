package app.panorama.adapter;

import android.app.AlertDialog;
import android.os.AsyncTask;

import app.video.player.status.model.StatusItem;
import app.video.player.status.util.StatusUtils;

/**
 * Deletes the item's file with StatusUtils.deleteFile on a background thread, then reports the
 * result with a toast and drops a deleted item from the list.
 */
public class DeleteStatusTask extends AsyncTask<Void, Void, Boolean>
{
    public AlertDialog dialog;
    public final StatusItem item;
    public final PanoramaStatusAdapter adapter;
    
    public DeleteStatusTask(PanoramaStatusAdapter adapter, StatusItem item)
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
        // dialog is set only from outside this class; if it is still showing, it is closed before
        // the toast.
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        // result is unboxed here, so a null from deleteFile would throw.
        if (result)
        {
            StatusUtils.showToast(adapter.context, "Status deleted");
            adapter.items.remove(item);
            adapter.notifyDataSetChanged();
        }
        else
        {
            StatusUtils.showToast(adapter.context, "Failed to delete");
        }
        if (adapter.items.isEmpty())
        {
            // Nothing more happens once the list is empty
        }
    }
    
}
