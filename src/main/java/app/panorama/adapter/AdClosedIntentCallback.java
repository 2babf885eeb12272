package app.panorama.adapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdListener;
import android.content.Intent;

/**
 * Holds the details intent that AdDetailsClickListener built, and starts it from onAdClosed.
 */
public class AdClosedIntentCallback extends AdListener
{
    public final AdDetailsClickListener owner;
    public final Intent intent;
    
    public AdClosedIntentCallback(AdDetailsClickListener owner, Intent intent)
    {
        this.owner = owner;
        this.intent = intent;
    }
    
    @Override
    public void onAdClosed()
    {
        // Load a new ad, then open the details
        owner.adapter.adManager.loadAd(new AdRequest.Builder().build());
        // The step above runs first, so it always happens before navigation.
        owner.adapter.context.startActivity(intent);
    }
}
