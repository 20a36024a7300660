/*
 * Shows a Google app-open ad whenever the whole app process comes to the foreground. The manager
 * registers itself for activity callbacks, so it always knows the latest started or resumed
 * activity to show the ad over. It also observes the process lifecycle, whose ON_START event
 * drives onStart. A loaded ad is cached with its load time and shown only while under four hours
 * old and while the static isShowingAd flag is false. Otherwise onStart requests a new ad.
 * isShowingAd is never changed in this class.
 */
package com.app.shop.whats.cropdp.until;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.AppOpenCallback;
import app.ads.PreferenceStore;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzaat;
import com.google.android.gms.internal.ads.zzbbf;
import com.google.android.gms.internal.ads.zzsv;
import com.google.android.gms.internal.ads.zzti;
import com.google.android.gms.internal.ads.zzyx;
import com.google.android.gms.internal.ads.zzzd;
import com.google.android.gms.internal.ads.zzzw;
import com.google.android.gms.internal.ads.zzzy;

import adloader.AdLoaderImpl;

import java.util.Date;
import java.util.Objects;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final MyApplication application;
    public Activity currentActivity;
    public static boolean isShowingAd = false;
    /**
     * Epoch milliseconds of the last successful load; zero until an ad has loaded.
     */
    public long loadTime = 0;

    /**
     * Construction alone starts both kinds of observation, so one instance should be created per
     * application.
     */
    public AppOpenManager(MyApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Returns early when a fresh ad is cached, so repeated foregrounding does not stack requests.
     * The callback stores the ad and its time, and a failure leaves the cache unchanged so the
     * next onStart tries again.
     */
    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                AppOpenManager.this.appOpenAd = ad;
                AppOpenManager.this.loadTime = (new Date()).getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        };
        AdRequest request = new AdRequest(new AdRequest.Builder());
        // The ad unit id comes from the "openAd" preference, falling back to the given default
        // when that key is unset.
        String adUnitId = PreferenceStore.getPreference("openAd", "");
        Preconditions.checkNotNull(application, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
        Preconditions.checkNotNull(request, "AdRequest cannot be null.");
        // Create the remote ad manager for the app open ad and start the request
        zzti loadTask = new zzti(application, adUnitId, request.a(), 1, loadCallback);
        try {
            zzyx adSize = zzyx.T();
            zzzw clientFactory = zzzy.j.b;
            Objects.requireNonNull(clientFactory);
            loadTask.a = new AdLoaderImpl(clientFactory, loadTask.b, adSize, loadTask.c, loadTask.g, 1)
                    .execute(loadTask.b, false);
            zzzd adListener = new zzzd(loadTask.e);
            zzaat adManager = loadTask.a;
            // The listener and request are attached only when a remote manager was created;
            // otherwise this call ends without loading anything.
            if (adManager != null) {
                adManager.m1(adListener);
                loadTask.a.V2(new zzsv(loadTask.f, loadTask.c));
                loadTask.a.a0(loadTask.h.a(loadTask.b, loadTask.d));
            }
        } catch (RemoteException e) {
            // A remote failure is logged, and no retry happens until the next process start.
            zzbbf.i("#007 Could not call remote method.", e);
        }
    }

    /**
     * The limit is 14,400,000 ms, which is 4 × 60 × 60 × 1000. An ad loaded at time T is still
     * shown at T + 14,399,999 ms and is refused from T + 14,400,000 ms.
     */
    public boolean isAdAvailable() {
        // A loaded ad is used only within four hours of loading
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, not only the one currently stored.
        currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // The callback is attached before show so that full-screen events reach AppOpenCallback.
        // The show branch does not start a new load.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");
            AppOpenCallback appOpenCallback = new AppOpenCallback(AppOpenManager.this);
            appOpenAd.setFullScreenContentCallback(appOpenCallback);
            appOpenAd.show(currentActivity);
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }
        Log.d("AppOpenManager", "onStart");
    }
}
