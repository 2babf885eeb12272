package app.statusview;

import android.view.View;

import com.zenlavex.hdplayer.StatusSever.PanoramaSavedDetails;

import app.video.player.status.model.SavedItem;
import app.video.player.status.util.StatusUtils;

/**
 * Source type 5 saves the item at the pager's current position. Other types share that item's
 * path, the page on screen.
 */
public class SavedItemClickListener implements View.OnClickListener {
    public final SavedItem item;
    public final PanoramaSavedDetails details;

    public SavedItemClickListener(PanoramaSavedDetails details, SavedItem item) {
        this.details = details;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        SavedItem statusItem = PanoramaSavedDetails.getItems(details).get(PanoramaSavedDetails.getCurrentPosition(details));
        if (PanoramaSavedDetails.getSourceType(details) == 5) {
            PanoramaSavedDetails.saveStatus(details, statusItem);
        } else {
            StatusUtils.shareFile(details, statusItem.path);
        }
    }
}
