/*
 * Copies a saved item's file through StatusUtils.saveFile on a background thread, then reports the
 * outcome with a toast on the main thread. On success it switches the row's button image and marks
 * the item saved. It then removes the item from SavedStatusAdapter's shared list and rebinds all
 * rows.
 */
package app.panorama.adapter;

import android.os.AsyncTask;
import android.os.Handler;
import android.widget.ImageView;

import app.video.player.status.model.SavedItem;
import app.video.player.status.util.StatusUtils;

import com.zenlavex.hdplayer.R;

public class SaveSavedStatusTask extends AsyncTask<Void, Void, Boolean>
{
    public final ImageView thumbnail;
    public final SavedStatusAdapter adapter;
    public final SavedItem item;
    
    public SaveSavedStatusTask(SavedStatusAdapter adapter, SavedItem item, ImageView thumbnail)
    {
        this.adapter = adapter;
        this.item = item;
        this.thumbnail = thumbnail;
    }
    
    @Override
    public void onPreExecute()
    {
        super.onPreExecute();
    }
    
    @Override
    public Boolean doInBackground(Void... voids)
    {
        // Runs off the main thread; the Boolean returned here is what onPostExecute branches on.
        return StatusUtils.saveFile(item.path);
    }
    
    @Override
    public void onPostExecute(Boolean result)
    {
        super.onPostExecute(result);
        new Handler().postDelayed(new SaveSavedDelayRunnable(), 1000);
        if (result)
        {
            StatusUtils.showToast(SavedStatusAdapter.getContext(adapter), "Status saved");
            // thumbnail is the button the holder had when the click listener was bound, so the new
            // image shows at once, before the rebind.
            thumbnail.setImageResource(R.drawable.download_big_select);
            item.saved = true;
            SavedStatusAdapter.getItems(adapter).remove(item);
            adapter.notifyDataSetChanged();
        }
        else
        {
            StatusUtils.showToast(SavedStatusAdapter.getContext(adapter), "Failed to save");
        }
        if (SavedStatusAdapter.getItems(adapter).isEmpty())
        {
            SavedStatusAdapter.onItemsEmpty(adapter);
        }
    }
    
    class SaveSavedDelayRunnable implements Runnable
    {
        
        @Override
        public void run()
        {
            // Nothing to run after the delay
        }
    }
    
}
