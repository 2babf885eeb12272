/*
 * Ad listener that hides the fragment's ad container with GONE when an ad fails to load, so the
 * empty slot takes no layout space.
 */
package app.folder.picker;

import com.google.android.gms.ads.AdListener;
import android.view.View;

public class AdFailedListener extends AdListener {
    public final FolderVideoFragment fragment;

    public AdFailedListener(FolderVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        this.fragment.adContainerLayout.setVisibility(View.GONE);
    }
}
