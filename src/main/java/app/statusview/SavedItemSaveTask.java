/*
 * Saves one status from the saved-details pager. doInBackground copies the file through
 * StatusUtils.saveFile off the main thread. onPostExecute, back on the main thread, posts a
 * runnable one second later and shows a toast chosen by the returned flag.
 */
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
public class SavedItemSaveTask extends AsyncTask<Void, Void, Boolean> {
    public final PanoramaSavedDetails details;
    public final SavedItem item;

    public SavedItemSaveTask(PanoramaSavedDetails details, SavedItem item) {
        this.details = details;
        this.item = item;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        // False covers both a saved folder that cannot be created and a failed copy.
        return StatusUtils.saveFile(this.item.path);
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        new Handler().postDelayed(new SavedDismissRunnable(), 1000);
        // The application context is used, so the toast does not depend on the details screen
        // still being shown.
        StatusUtils.showToast(this.details.getApplicationContext(), result ? "Status saved" : "Failed to save");
    }

    class SavedDismissRunnable implements Runnable {
        public SavedDismissRunnable() {
        }

        @Override
        public void run() {
        }
    }
}
