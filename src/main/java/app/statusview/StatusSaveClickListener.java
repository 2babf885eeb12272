/*
 * Handles the save button on the status details screen. It calls AdHelper.showInterstitialAd, and
 * when the screen's own interstitial is loaded it also shows AdHelper's loaded interstitial and
 * attaches AdReloadListener. It then takes the item at the pager's current position: source type 5
 * saves it through the screen, while other types share the file of the item passed to the
 * constructor.
 */
package app.statusview;

import app.AdHelper;
import android.view.View;

import com.zenlavex.hdplayer.StatusSever.PanoramaStatusDetails;

import app.video.player.status.model.StatusItem;
import app.video.player.status.util.StatusUtils;

public class StatusSaveClickListener implements View.OnClickListener {
    public final StatusItem item;
    public final PanoramaStatusDetails details;

    public StatusSaveClickListener(PanoramaStatusDetails details, StatusItem item) {
        this.details = details;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        AdHelper.showInterstitialAd(this.details.getApplicationContext());
        if (this.details.interstitialAd.isLoaded()) {
            if (AdHelper.interstitialAd != null && AdHelper.interstitialAd.isLoaded()) {
                AdHelper.interstitialAd.show();
            }
            this.details.interstitialAd.setAdListener(new AdReloadListener(this));
        }
        StatusItem statusItem = PanoramaStatusDetails.getItems(this.details).get(PanoramaStatusDetails.getCurrentPosition(this.details));
        if (PanoramaStatusDetails.getSourceType(this.details) == 5) {
            PanoramaStatusDetails.saveStatus(this.details, statusItem);
        } else {
            StatusUtils.shareFile(this.details, this.item.path);
        }
    }
}
