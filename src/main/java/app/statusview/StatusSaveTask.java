/*
 * Saves one status file off the main thread: doInBackground returns StatusUtils.saveFile's result
 * for the item's path, and onPostExecute, back on the main thread, shows a toast reporting success
 * or failure through the details screen's application context.
 */
package app.statusview;

import android.os.AsyncTask;
import android.os.Handler;

import com.zenlavex.hdplayer.StatusSever.PanoramaStatusDetails;

import app.video.player.status.model.StatusItem;
import app.video.player.status.util.StatusUtils;

/**
 * Void parameters and progress; the Boolean result carries the save outcome to onPostExecute.
 */
public class StatusSaveTask extends AsyncTask<Void, Void, Boolean> {
    public final PanoramaStatusDetails details;
    public final StatusItem item;

    public StatusSaveTask(PanoramaStatusDetails details, StatusItem item) {
        this.details = details;
        this.item = item;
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
        new Handler().postDelayed(new StatusDismissRunnable(), 1000);
        StatusUtils.showToast(this.details.getApplicationContext(), result ? "Status saved" : "Failed to save");
    }

    class StatusDismissRunnable implements Runnable {
        public StatusDismissRunnable() {
        }

        @Override
        public void run() {
        }
    }
}
