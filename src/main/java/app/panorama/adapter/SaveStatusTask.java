/*
 * Saves a PanoramaStatusAdapter item. StatusUtils.saveFile runs on a background thread, and a
 * toast on the main thread reports the result. A successful save sets the button image to the play
 * icon and marks the item saved. It also removes the item from the adapter's items, so the row
 * disappears after notifyDataSetChanged.
 */
package app.panorama.adapter;

import android.os.AsyncTask;
import android.os.Handler;
import android.widget.ImageView;

import app.video.player.status.model.StatusItem;
import app.video.player.status.util.StatusUtils;

import com.zenlavex.hdplayer.R;

public class SaveStatusTask extends AsyncTask<Void, Void, Boolean>
{
    public final ImageView thumbnail;
    public final StatusItem item;
    public final PanoramaStatusAdapter adapter;
    
    public SaveStatusTask(PanoramaStatusAdapter adapter, StatusItem item, ImageView thumbnail)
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
        // Runs on a worker thread. All view and list changes wait for onPostExecute, which runs on
        // the main thread.
        return StatusUtils.saveFile(item.path);
    }
    
    @Override
    public void onPostExecute(Boolean result)
    {
        super.onPostExecute(result);
        new Handler().postDelayed(new SaveDelayRunnable(), 1000);
        if (result)
        {
            StatusUtils.showToast(adapter.context, "Status saved");
            thumbnail.setImageResource(R.drawable.ic_play);
            item.saved = true;
            adapter.items.remove(item);
            adapter.notifyDataSetChanged();
        }
        else
        {
            StatusUtils.showToast(adapter.context, "Failed to save");
        }
        if (adapter.items.isEmpty())
        {
            // Nothing more happens once the list is empty
        }
    }
    
    class SaveDelayRunnable implements Runnable
    {
        
        @Override
        public void run()
        {
            // Nothing to run after the delay
        }
    }
    
}
