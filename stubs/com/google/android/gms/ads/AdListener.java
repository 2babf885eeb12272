/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): only the members
 * the app calls. No network; every load answers "no ad" through the listener's failure callback. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
