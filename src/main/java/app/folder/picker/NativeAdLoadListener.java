/*
 * Handles a loaded native ad for FolderVideoFragment. It stores the ad on the fragment, inflates
 * ad_unified, fills that view through showNativeAd, and puts it in the fragment's ad container.
 */
package app.folder.picker;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import android.view.LayoutInflater;


import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zenlavex.hdplayer.R;

public class NativeAdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final FolderVideoFragment fragment;

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Destroys the previously stored ad before replacing it, so a reload does not keep the old
        // ad's resources.
        if (FolderVideoFragment.getNativeAd(this.fragment) != null)
        {
            FolderVideoFragment.getNativeAd(this.fragment).destroy();
        }
        FolderVideoFragment.setNativeAd(this.fragment, nativeAd);
        LayoutInflater inflater = this.fragment.getLayoutInflater();
        UnifiedNativeAdView adView = (UnifiedNativeAdView) (inflater == null ? this.fragment.onGetLayoutInflater(null) : inflater).inflate(R.layout.ad_unified, null);
        FolderVideoFragment.showNativeAd(this.fragment, nativeAd, adView);
        // Clearing the container first means it holds at most one ad view after each load.
        this.fragment.nativeAdContainer.removeAllViews();
        this.fragment.nativeAdContainer.addView(adView);
    }

    public NativeAdLoadListener(FolderVideoFragment fragment) {
        this.fragment = fragment;
    }
}
