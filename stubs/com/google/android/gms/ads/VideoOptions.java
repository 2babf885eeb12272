/* Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): only the members
 * the app calls. No network; every load answers "no ad" through the listener's failure callback. */
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
