// Stand-in for the mobile ads SDK.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.internal.ads.zzadb;

public abstract class NativeAd {
    public abstract void a(); // destroys the ad
    public abstract String b(); // advertiser
    public abstract String c(); // body
    public abstract String d(); // call to action
    public abstract String e(); // headline
    public abstract zzadb f(); // media content
    public abstract String g(); // price
    public abstract Double h(); // star rating
    public abstract String i(); // store

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
