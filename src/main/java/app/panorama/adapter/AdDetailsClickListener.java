package app.panorama.adapter;

import app.AdHelper;
import android.content.Intent;
import android.view.View;

import com.zenlavex.hdplayer.StatusSever.PanoramaStatusDetails;

/**
 * Row-body tap. It builds the same details intent as DetailsClickListener, but may hand it to the
 * ad path instead of starting it at once.
 */
public class AdDetailsClickListener implements View.OnClickListener
{
    
    public final PanoramaStatusAdapter adapter;
    public final int position;
    
    public AdDetailsClickListener(PanoramaStatusAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View v)
    {
        AdHelper.showInterstitialAd(adapter.context);
        // The extra keys match DetailsClickListener, so both tap paths pass the details screen the
        // same data.
        Intent intent = new Intent(adapter.context, PanoramaStatusDetails.class);
        intent.putExtra("model_status", adapter.items);
        intent.putExtra("position", position);
        intent.putExtra("status", adapter.mode);
        if (adapter.adManager.isLoaded())
        {
            // Handle the shared interstitial first when it is ready
            if (AdHelper.interstitialAd != null && AdHelper.interstitialAd.isLoaded())
            {
                AdHelper.interstitialAd.show();
            }
            // Open the details once the ad is closed
            adapter.adManager.setAdListener(new AdClosedIntentCallback(this, intent));
        }
        else
        {
            // When adManager.isLoaded() is false, the details open at once and no callback is involved.
            adapter.context.startActivity(intent);
        }
    }
}
