/*
 * Reloads the details screen's interstitial ad once it closes; StatusSaveClickListener attaches it
 * to that ad and is held as owner to reach it.
 */
package app.statusview;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdListener;
public class AdReloadListener extends AdListener {
    public final StatusSaveClickListener owner;

    public AdReloadListener(StatusSaveClickListener owner) {
        this.owner = owner;
    }

    // Requests a fresh ad for the details screen's interstitial.
    @Override
    public void onAdClosed() {
        this.owner.details.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
