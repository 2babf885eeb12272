/*
 * Opens PanoramaStatusDetails for the tapped row, passing the whole item list, the row's position
 * and the adapter mode. PanoramaStatusAdapter attaches it to each row's download layout.
 */
package app.panorama.adapter;

import android.content.Intent;
import android.view.View;

import app.AdHelper;

import com.zenlavex.hdplayer.StatusSever.PanoramaStatusDetails;

public class DetailsClickListener implements View.OnClickListener
{
   
    public final PanoramaStatusAdapter adapter;
    public final int position;
    
    public DetailsClickListener(PanoramaStatusAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View view)
    {
        // The type-specific AdHelper hook runs only when showInterstitialAd returns true, and the
        // details activity starts right after either way.
        if (AdHelper.showInterstitialAd(adapter.context))
        {
            // Check if item is video or image...
            if (adapter.items.get(position).type == 2)
            {
                AdHelper.onVideoOpen(adapter.context);
            }
            else
            {
                AdHelper.onImageOpen(adapter.context);
            }
        }

        Intent intent = new Intent(adapter.context, PanoramaStatusDetails.class);
        // position was captured at bind time, so it indexes the list as it stood when the row was
        // bound.
        intent.putExtra("model_status", adapter.items);
        intent.putExtra("position", position);
        intent.putExtra("status", adapter.mode);
        adapter.context.startActivity(intent);
    }
}
