/*
 * Loads and shows one interstitial ad at a time, with a minimum gap between shows read as adtime
 * from PreferenceStore. Callers get the shared instance through getInstance, call loadAd early,
 * then call showAd at each break point. showAd hands control back through the listener's
 * onDismiss: at once when the gap has not passed or no ad is ready, or later when the ad closes or
 * fails to show. A close or a failed show also starts a new load, so the next call finds an ad
 * ready.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdManager {
    public InterstitialAd interstitialAd;
    /**
     * Allows one automatic retry after a failed load. It is set before the retry and cleared only
     * when showAd finds an ad ready, so later failures get no retry until then.
     */
    public boolean retryPending = false;
    /**
     * These two are read once, when the class is initialized, so values stored in PreferenceStore
     * after that are not seen by these fields.
     */
    public static String bannerKey, nativeKey;
    public static long lastShownTime = 0;

    public static InterstitialAdManager instance = null;

    /**
     * The key is read once per instance, and the instance is a singleton, so the key is fixed when
     * getInstance first runs.
     */
    public String interstitialKey = PreferenceStore.getPreference("interstitil", "");

    static {
        bannerKey = PreferenceStore.getPreference("banner", "");
        nativeKey = PreferenceStore.getPreference("native", "");
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
            // Backdating by adtime lets the first showAd pass the interval check at once. An
            // adtime never stored counts as 0 milliseconds.
            lastShownTime = System.currentTimeMillis() - (Long.parseLong(PreferenceStore.getPreference("adtime", "0")));
        }
        return instance;
    }

    public void loadAd(Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, interstitialKey, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // The loaded ad is held until showAd uses it. The retry flag is not touched here.
                interstitialAd = ad;

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
                // The first failure sets the flag and retries. If that retry also fails, the flag
                // is already true and loading stops.
                if (!retryPending) {
                    retryPending = true;
                    loadAd(context);
                }
            }
        });
    }

    public void showAd(Activity activity, AdDismissListener listener) {
        long currentTime = System.currentTimeMillis();
        // adtime must parse as a long. For example, with adtime 30000 and a show recorded at
        // 100000 ms, a call at 120000 sees a gap of 20000, which is below the minimum, so the
        // listener runs at once and no ad is loaded.
        if (currentTime - lastShownTime >= (Long.parseLong(PreferenceStore.getPreference("adtime", "0")))) {
            if (interstitialAd != null) {
                // Clearing the flag lets the reload that follows this ad's close retry once more.
                retryPending = false; // Reset retry flag

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Records the time captured before show(), not the time this callback fires.
                        lastShownTime = currentTime;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        if (listener != null) listener.onDismiss();
                        // The activity serves as the Context for the reload.
                        loadAd(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        if (listener != null) listener.onDismiss();
                        loadAd(activity);
                    }
                });

                interstitialAd.show(activity);
            } else {
                // The caller is not held back. The listener runs right after the load starts, and
                // the flow continues without an ad.
                loadAd(activity); // If ad not yet loaded
                listener.onDismiss();
            }
        } else {
            listener.onDismiss();
        }
    }

    public interface AdDismissListener {
        void onDismiss();
    }


}
