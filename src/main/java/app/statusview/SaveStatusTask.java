package app.statusview;

import android.os.AsyncTask;
import android.os.Handler;

import com.zenlavex.hdplayer.StatusSever.PanoramaSavedDetails;

import app.video.player.status.model.SavedItem;
import app.video.player.status.util.StatusUtils;

/**
 * Copies the item's file on a worker thread and reports the outcome with a toast on the main
 * thread.
 */
public class SaveStatusTask extends AsyncTask<Void, Void, Boolean> {
    public final PanoramaSavedDetails details;
    public final SavedItem item;

    public SaveStatusTask(PanoramaSavedDetails statusDetails, SavedItem statusItem) {
        this.details = statusDetails;
        this.item = statusItem;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        return StatusUtils.saveFile(this.item.path);
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        new Handler().postDelayed(new SavedDismissRunnable(), 1000);
        // Both branches pass the same application context; only the message depends on the result.
        StatusUtils.showToast(result ? this.details.getApplicationContext() : this.details.getApplicationContext(), result ? "Status saved" : "Failed to save");
    }

    class SavedDismissRunnable implements Runnable {
        public SavedDismissRunnable() {
        }

        @Override
        public void run() {
        }
    }
}
