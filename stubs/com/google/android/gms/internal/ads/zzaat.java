// Stand-in for the mobile ads SDK.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

// App open ad manager.
public class zzaat {
    private final String adUnitId;
    private zzzd listener;

    public zzaat(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void m1(zzzd listener) throws RemoteException {
        this.listener = listener;
    }

    public void V2(zzsv options) throws RemoteException {
    }

    // Starts the load: fails for an empty unit id, otherwise fills with a placeholder ad.
    public void a0(zzabq request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdFailedToLoad(LoadAdError.emptyAdUnitId());
            } else {
                listener.onAdLoaded(new AppOpenAd());
            }
        });
    }
}
