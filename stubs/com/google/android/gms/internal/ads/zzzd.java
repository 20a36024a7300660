// Stand-in for the mobile ads SDK.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

// Passes app open load results to the load callback.
public class zzzd {
    private final AppOpenAd.AppOpenAdLoadCallback callback;

    public zzzd(AppOpenAd.AppOpenAdLoadCallback callback) {
        this.callback = callback;
    }

    public void onAdLoaded(AppOpenAd ad) {
        callback.onAdLoaded(ad);
    }

    public void onAdFailedToLoad(LoadAdError error) {
        callback.onAdFailedToLoad(error);
    }
}
