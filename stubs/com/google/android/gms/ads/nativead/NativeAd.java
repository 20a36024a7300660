// Stand-in for the mobile ads SDK.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.internal.ads.zzadb;

public abstract class NativeAd {
    public abstract void destroy();
    public abstract String getAdvertiser();
    public abstract String getBody();
    public abstract String getCallToAction();
    public abstract String getHeadline();
    public abstract zzadb getMediaContent();
    public abstract String getPrice();
    public abstract Double getStarRating();
    public abstract String getStore();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
