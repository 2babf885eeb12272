package app.statusview;

/**
 * Created by StatusSaveClickListener; it reaches the details screen's interstitial through that
 * owner.
 */
public class AdLoadTask extends b.e.b.a.a.b_2 {
    public final StatusSaveClickListener owner;

    public AdLoadTask(StatusSaveClickListener owner) {
        this.owner = owner;
    }

    // Requests a fresh ad for the details screen's interstitial.
    @Override
    public void a() {
        b.e.b.a.a.i interstitialAd = this.owner.details.interstitialAd;
        b.e.b.a.a.d_2 adRequest = new b.e.b.a.a.d_2.a_2().a();
        interstitialAd.a_5.a(adRequest.a);
    }
}
