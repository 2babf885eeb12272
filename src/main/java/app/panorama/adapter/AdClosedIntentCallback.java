package app.panorama.adapter;

import android.content.Intent;

/**
 * Holds the details intent that AdDetailsClickListener built, and starts it from a().
 */
public class AdClosedIntentCallback extends b.e.b.a.a.b_2
{
    public final AdDetailsClickListener owner;
    public final Intent intent;
    
    public AdClosedIntentCallback(AdDetailsClickListener owner, Intent intent)
    {
        this.owner = owner;
        this.intent = intent;
    }
    
    @Override
    public void a()
    {
        // Load a new ad, then open the details
        owner.adapter.adManager.a_5.a(new b.e.b.a.a.d_2.a_2().a().a);
        // The step above runs first, so it always happens before navigation.
        owner.adapter.context.startActivity(intent);
    }
}
