/*
 * Robolectric tests for the ad helpers: interstitial timing and its single retry, app-open ads
 * driven by process start, and native ad binding into the home and share screens. The interstitial
 * singleton, lastShownTime, the ad keys, the held native ad, the app-open showing flag and adLimit
 * are all static. reset therefore clears them before each test and drains the main looper. Ad
 * loads complete as posted main-looper tasks, which is why each step idles before checking
 * results.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.app.shop.whats.cropdp.R;
import com.app.shop.whats.cropdp.activity.HomeActivity;
import com.app.shop.whats.cropdp.activity.ShareActivity;
import com.app.shop.whats.cropdp.until.AppOpenManager;
import com.app.shop.whats.cropdp.until.MyApplication;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.zzatk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * An array, so the lambda below can count dismissals; tests read it to see how often the
     * listener ran.
     */
    private final int[] dismissed = {0};
    private final InterstitialAdManager.AdDismissListener listener = () -> dismissed[0]++;

    @Before
    public void reset() {
        InterstitialAdManager.instance = null;
        InterstitialAdManager.lastShownTime = 0;
        // Keys are reset so that no unit id leaks from one test into the next.
        InterstitialAdManager.bannerKey = InterstitialAdManager.nativeKey = "";
        NativeAdHolder.nativeAd = null;
        AppOpenManager.isShowingAd = false;
        MyApplication.adLimit = 0;
        // Drains tasks that an earlier activity left on the main looper, so they cannot run in the
        // middle of this test.
        shadowOf(getMainLooper()).idle();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    // A loaded ad with adtime passed is shown, the listener runs on dismiss, the next ad loads.
    @Test
    public void interstitialShownThenNextLoaded() throws Exception {
        // Supplies the interstitial unit id through the preference store before the manager is
        // created.
        PreferenceStore.putPreference("interstitil", "unit");
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        InterstitialAdManager m = InterstitialAdManager.getInstance();
        m.loadAd(activity);
        // The load result arrives as a posted task, so the ad is present only after idling.
        idle();
        InterstitialAd ad = m.interstitialAd;
        assertNotNull(ad);
        Thread.sleep(5);
        // Captured before showing, so the new lastShownTime can be checked to be no earlier than
        // this.
        long before = System.currentTimeMillis();
        m.showAd(activity, listener);
        // The listener has already run when showAd returns, so the show and the dismissal complete
        // synchronously here.
        assertEquals(1, dismissed[0]);
        assertTrue(InterstitialAdManager.lastShownTime >= before);
        // Idling lets the follow-up load finish; a different instance shows that a new ad replaced
        // the shown one.
        idle();
        assertNotNull(m.interstitialAd);
        assertNotSame(ad, m.interstitialAd);
    }

    // Rules: within adtime no show; no ad: load, listener at once; a failed load retries once.
    @Test
    public void interstitialRules() {
        PreferenceStore.putPreference("interstitil", "unit");
        // A minimum gap of 60000 ms between shows.
        PreferenceStore.putPreference("adtime", "60000");
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        InterstitialAdManager m = InterstitialAdManager.getInstance();
        m.loadAd(activity);
        idle();
        InterstitialAd ad = m.interstitialAd;
        // Worked case: the last show was 1000 ms ago, inside the 60000 ms gap. showAd therefore
        // skips the ad but still calls the listener, leaving both the ad and the timestamp
        // untouched.
        long shown = System.currentTimeMillis() - 1000;
        InterstitialAdManager.lastShownTime = shown;
        m.showAd(activity, listener);
        idle();
        assertEquals(1, dismissed[0]);
        assertSame(ad, m.interstitialAd);
        assertEquals(shown, InterstitialAdManager.lastShownTime);

        // Moving the timestamp back another 60000 ms puts it 61000 ms ago, past the gap. With the
        // ad cleared, showAd calls the listener at once and starts a load that lands only after
        // idling.
        InterstitialAdManager.lastShownTime = shown - 60000;
        m.interstitialAd = null;
        m.showAd(activity, listener);
        assertEquals(2, dismissed[0]);
        assertNull(m.interstitialAd);
        idle();
        assertNotNull(m.interstitialAd);

        // one retry: only the retry reads the key anew
        m = new InterstitialAdManager();
        // The first load uses the key set here and fails. The field is changed before idling, so
        // the retry succeeds only because it reads the field again.
        m.interstitialKey = "";
        m.loadAd(activity);
        m.interstitialKey = "unit";
        idle();
        // retryPending is set by the first failure and stays set after the retry succeeds.
        assertTrue(m.retryPending);
        assertNotNull(m.interstitialAd);

        // no second retry: it would read the key set after the first failure
        m = new InterstitialAdManager();
        m.interstitialKey = "";
        m.loadAd(activity);
        // Steps the looper one task at a time, at most 20, only until retryPending turns true. The
        // key change below therefore happens at that point rather than after a full idle.
        for (int i = 0; i < 20 && !m.retryPending; i++) shadowOf(getMainLooper()).runOneTask();
        assertTrue(m.retryPending);
        m.interstitialKey = "unit";
        idle();
        // Still no ad after idling with the new key, so nothing loads again past this point.
        assertNull(m.interstitialAd);
    }

    // Process ON_START loads an app-open ad, the next ON_START shows it and loads the next;
    // a 4-hour-old ad is not shown but reloaded.
    @Test
    public void appOpenAdOnProcessStart() {
        // The runner created the manifest's application, and the cast relies on that being
        // MyApplication.
        var app = (MyApplication) RuntimeEnvironment.getApplication();
        PreferenceStore.putPreference("openAd", "unit");
        // Acquiring and closing a client for the androidx startup provider runs its initialisers,
        // which lets ProcessLifecycleOwner dispatch process events.
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".androidx-startup").close();
        // Constructing the manager registers it as a process lifecycle observer, which is why it
        // is removed at the end.
        AppOpenManager m = new AppOpenManager(app);
        // The first process start has no ad yet, so it only loads one and records loadTime.
        startAndStop();
        AppOpenAd first = m.appOpenAd;
        assertNotNull(first);
        assertTrue(m.loadTime > 0);

        // The second start shows the held ad and loads a replacement; isShowingAd is false again
        // after the idle.
        startAndStop();
        assertNotNull(m.appOpenAd);
        assertNotSame(first, m.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);

        AppOpenAd stale = m.appOpenAd;
        // 14400000 ms is four hours, so the held ad now counts as expired.
        m.loadTime -= 14400000L;
        boolean[] untouched = {false};
        // This callback fires only if the stale ad is shown later. Showing it directly afterwards
        // and seeing it fire proves the manager left that ad alone.
        stale.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                untouched[0] = true;
            }
        });
        startAndStop();
        assertNotSame(stale, m.appOpenAd);
        stale.show(null);
        assertTrue(untouched[0]);
        // Removed so that process events in later tests do not reach this manager.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(m);
    }

    private static void startAndStop() {
        // ProcessLifecycleOwner sends the pause and stop events only after a short delay, so the
        // looper is idled for a second to let them arrive.
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // Native ad: NativeAdBinder fills the home container and hides empty assets;
    // LayoutClearingAdListener empties it on a failed load.
    @Test
    public void nativeAdBinder() {
        PreferenceStore.putPreference("native", "unit");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        var box = home.adContainer;
        // The zzatk instance carries a headline but no star rating. The binder fills the headline
        // and hides the stars view instead of registering it.
        new NativeAdBinder(home, R.layout.ads_custom_layout, box, null).onNativeAdLoaded(new zzatk());
        assertEquals(1, box.getChildCount());
        NativeAdView v = (NativeAdView) box.getChildAt(0);
        assertEquals("Placeholder ad", ((TextView) v.getHeadlineView()).getText());
        assertEquals(View.GONE, v.findViewById(R.id.ad_stars).getVisibility());
        assertNull(v.getStarRatingView());

        // This load is expected to fail, and the listener's failure path empties the container
        // that was filled above.
        new AdLoader.Builder(home, "").withAdListener(new LayoutClearingAdListener(box)).build()
                .loadAd(new AdRequest.Builder().build());
        idle();
        assertEquals(0, box.getChildCount());
    }

    // Native ad: NativeAdPlaceholderBinder destroys the held ad and fills fl_adplaceholder;
    // an ad arriving for a finishing activity is destroyed, not shown.
    @Test
    public void nativeAdPlaceholderBinder() {
        zzatk old = new zzatk();
        // An ad held from an earlier screen must be destroyed when the share screen loads a new
        // one.
        NativeAdHolder.nativeAd = old;
        // The share screen's native load takes its unit id from this static field.
        InterstitialAdManager.nativeKey = "unit";
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        idle();
        assertTrue(old.destroyed);
        // The newly loaded ad replaced the old one in the holder and is still live.
        zzatk held = (zzatk) NativeAdHolder.nativeAd;
        assertFalse(held.destroyed);
        FrameLayout fl = share.findViewById(R.id.fl_adplaceholder);
        assertEquals(1, fl.getChildCount());
        NativeAdView shown = (NativeAdView) fl.getChildAt(0);
        assertEquals("Placeholder ad", ((TextView) shown.getHeadlineView()).getText());

        // Once the activity is finishing, a late ad must not replace the held ad or the shown
        // view; it is destroyed instead, as the next asserts check.
        share.finish();
        zzatk late = new zzatk();
        new NativeAdPlaceholderBinder(share).onNativeAdLoaded(late);
        assertTrue(late.destroyed);
        assertSame(held, NativeAdHolder.nativeAd);
        assertFalse(held.destroyed);
        assertSame(shown, fl.getChildAt(0));
    }
}
