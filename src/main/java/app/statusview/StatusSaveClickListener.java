package app.statusview;

import app.AdHelper;
import com.google.android.gms.ads.InterstitialAd;
import android.view.View;

import com.zenlavex.hdplayer.StatusSever.PanoramaStatusDetails;

import app.video.player.status.model.StatusItem;
import app.video.player.status.util.StatusUtils;

public class StatusSaveClickListener implements View.OnClickListener {
    public final StatusItem item;
    public final PanoramaStatusDetails details;

    public StatusSaveClickListener(PanoramaStatusDetails statusDetails, StatusItem statusItem) {
        this.details = statusDetails;
        this.item = statusItem;
    }

    @Override
    public void onClick(View v) {
        StatusItem statusItem;
        AdHelper.showInterstitialAd(this.details.getApplicationContext());
        // The ad steps run first but never stop the save; the save or share below happens on every
        // click.
        if (this.details.interstitialAd.isLoaded()) {
            InterstitialAd mInterstitialAd = AdHelper.interstitialAd;
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                AdHelper.interstitialAd.show();
            }
            this.details.interstitialAd.setAdListener(new AdLoadTask(this));
        }
        // Saving uses the item at the current pager position, while the share branch uses the item
        // given at construction.
        statusItem = (StatusItem) PanoramaStatusDetails.getItems(this.details).get(PanoramaStatusDetails.getCurrentPosition(this.details));
        if (PanoramaStatusDetails.getSourceType(this.details) == 5) {
            PanoramaStatusDetails.saveStatus(this.details, statusItem);
        } else {
            StatusUtils.shareFile(this.details, this.item.path);
        }
    }
}
