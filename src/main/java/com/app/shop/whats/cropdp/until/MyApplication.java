/*
 * Sets up the app once per process: keeps a static instance, initializes Firebase and Mobile Ads,
 * and, if a network is connected, configures and fetches remote config. On completion, the fetch
 * is handed to RemoteConfigListener. The static fields hold the shared ad settings and four
 * parallel lists that ShareActivity reads by index, where a random index ranges over 0 to adLimit
 * - 1.
 */
package com.app.shop.whats.cropdp.until;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;

import app.ads.RemoteConfigListener;

import java.util.ArrayList;

import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigSettings;

public class MyApplication extends Application {
    public static MyApplication instance;
    public Context appContext;
    public static String customAdEnabled, backupAdEnabled, customAdData, customAdConfig, whatsCropConfig;
    public static int adIndex, adLimit;
    public RemoteConfig remoteConfig;

    /**
     * The four lists are indexed together: entry i of titles, icons, descriptions and links
     * describes one ad.
     */
    public static ArrayList<String> adTitles = new ArrayList<>();
    public static ArrayList<String> adIconUrls = new ArrayList<>();
    public static ArrayList<String> adDescriptions = new ArrayList<>();
    public static ArrayList<String> adLinks = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        appContext = getApplicationContext();
        FirebaseApp.initializeApp(this);


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so that case counts
        // as offline.
        boolean isConnected = (activeNetworkInfo != null) && activeNetworkInfo.isConnected();

        if (isConnected) {
            remoteConfig = RemoteConfig.getInstance();
            RemoteConfigSettings.Builder settingsBuilder = new RemoteConfigSettings.Builder();
            settingsBuilder.setMinimumFetchInterval(2L);
            RemoteConfigSettings build = settingsBuilder.build();
            remoteConfig.setConfigSettings(build);

            // Values from an earlier fetch are activated first so that they take effect at once;
            // the fetch started next is handled by RemoteConfigListener.
            remoteConfig.activate();
            remoteConfig.fetch().addOnCompleteListener(new RemoteConfigListener(this));

        } else {
            // When offline, remote config is never created or fetched in this process, so the
            // static ad settings keep their defaults.
            Toast.makeText(this, "Please Check Internet", Toast.LENGTH_SHORT).show();
        }
    }

}
