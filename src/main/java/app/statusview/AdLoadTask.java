package app.statusview;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
/**
 * Created by StatusSaveClickListener; it reaches the details screen's interstitial through that
 * owner.
 */
public class AdLoadTask extends AdListener {
    public final StatusSaveClickListener owner;

    public AdLoadTask(StatusSaveClickListener owner) {
        this.owner = owner;
    }

    // Requests a fresh ad for the details screen's interstitial.
    @Override
    public void onAdClosed() {
        InterstitialAd interstitialAd = this.owner.details.interstitialAd;
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
}
