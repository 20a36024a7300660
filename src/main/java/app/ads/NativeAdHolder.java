/*
 * Static slot for the current native ad, shared by every activity.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdHolder {
    public static NativeAd nativeAd = null;
}
