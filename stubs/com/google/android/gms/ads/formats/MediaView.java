/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): only the members
 * the app calls. No network; every load answers "no ad" through the listener's failure callback. */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
