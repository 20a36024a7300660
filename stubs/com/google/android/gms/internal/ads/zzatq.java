// Stand-in for the mobile ads SDK.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public class zzatq {
    public final NativeAd.OnNativeAdLoadedListener a;

    public zzatq(NativeAd.OnNativeAdLoadedListener listener) {
        a = listener;
    }
}
