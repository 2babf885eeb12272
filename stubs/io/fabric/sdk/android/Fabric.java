/* Stand-in for Fabric (a crash-report service that is not rebuilt here): with() records nothing. */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Object... kits) {
    }
}
