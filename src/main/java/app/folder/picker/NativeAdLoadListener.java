package app.folder.picker;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;


import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zenlavex.hdplayer.R;

/**
 * Shows a newly loaded native ad in FolderVideoFragment's container. Only the latest ad is kept on
 * the fragment.
 */
public class NativeAdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final FolderVideoFragment fragment;

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        if (FolderVideoFragment.getNativeAd(this.fragment) != null)
        {
            FolderVideoFragment.getNativeAd(this.fragment).destroy();
        }
        FolderVideoFragment.setNativeAd(this.fragment, nativeAd);
        Fragment baseFragment = this.fragment;
        LayoutInflater inflater = baseFragment.getLayoutInflater();
        // Inflated without a parent. The container is emptied before the add, so it holds one ad
        // view at a time.
        UnifiedNativeAdView uNativeAdView = (UnifiedNativeAdView) (inflater == null ? baseFragment.onGetLayoutInflater((Bundle) null) : inflater).inflate(R.layout.ad_unified, null);
        FolderVideoFragment.showNativeAd(this.fragment, nativeAd, uNativeAdView);
        this.fragment.nativeAdContainer.removeAllViews();
        this.fragment.nativeAdContainer.addView(uNativeAdView);
    }

    public NativeAdLoadListener(FolderVideoFragment folderVideoFragment) {
        this.fragment = folderVideoFragment;
    }
}
