// Stand-in for the mobile ads SDK.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    /**
     * This ignores both arguments, unlike the SDK, which sizes the banner from the given width.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
