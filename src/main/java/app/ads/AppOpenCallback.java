/*
 * Full-screen callback for app-open ads that keeps AppOpenManager's static showing flag and its
 * held ad in step with the ad's lifecycle, and requests a new ad when the current one is
 * dismissed.
 */
package app.ads;

import com.app.shop.whats.cropdp.until.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenCallback extends FullScreenContentCallback {

    public final AppOpenManager manager;

    public AppOpenCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;

        manager.loadAd();
    }

    /**
     * isShowingAd goes true on show and back to false only on dismissal, because a failed show
     * changes nothing here.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
