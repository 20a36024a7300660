/*
 * Runs MyApplication.onCreate under Robolectric against a local remote-config file, then checks
 * what startup stores. The WhatsCrop value feeds ad preferences, the interstitial manager and a
 * process lifecycle observer. The CustomAd value feeds the custom-ad static fields. Each test
 * writes its payloads with config() and then calls launch(), mostly twice, because the assertions
 * show that values fetched on one launch only take effect on the next. setUp resets the static
 * fields and the interstitial singleton so that no test sees values left by an earlier one, and
 * tearDown clears the file property.
 */
package com.app.shop.whats.cropdp.until;

import static android.os.Looper.getMainLooper;
import static com.app.shop.whats.cropdp.until.MyApplication.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import app.ads.InterstitialAdManager;
import app.ads.PreferenceStore;
import com.google.firebase.messaging.RemoteMessage;
import java.io.File;
import java.nio.file.Files;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * The WhatsCrop payload in single quotes, which config() turns into double quotes. The
     * second-launch test expects each value in the preference of the same key, read back in this
     * order as "true 5000 1.1.2 b i n o".
     */
    static final String ADS = "{'adshow':'true','adtime':'5000','appvirsion':'1.1.2','banner':'b',"
            + "'interstitil':'i','native':'n','openAd':'o'}";
    /**
     * There are two entries, so the second-launch test expects adLimit 2. It also expects each
     * field split into its own list in entry order, for example appname giving [A, B].
     */
    static final String DATA = "[{'appname':'A','appicon':'a','details':'d','appurl':'u'},"
            + "{'appname':'B','appicon':'b','details':'e','appurl':'v'}]";
    MyApplication app;

    /**
     * The tests read "" back for keys that no launch has stored, as after the first launch or when
     * adshow is not "true".
     */
    static String pref(String key) {
        return PreferenceStore.getPreference(key, "");
    }

    @Before
    public void setUp() {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // The chained assignment nulls all four fields in one statement.
        customAdEnabled = backupAdEnabled = customAdData = customAdConfig = null;
        adIndex = adLimit = 0;
        adTitles.clear();
        adIconUrls.clear();
        adDescriptions.clear();
        adLinks.clear();
        // Without this, a manager made by an earlier test would make assertNull in
        // adshowNotTrueStoresOnlyAdshow fail.
        InterstitialAdManager.instance = null;
    }

    @After
    public void tearDown() {
        // Clearing this keeps a test that never calls config(), such as
        // messagingEventReachesService, from reading the previous test's file.
        System.clearProperty("remoteconfig.url");
    }

    void config(String ads, String custom) throws Exception {
        File f = new File(app.getFilesDir(), "rc.json");
        // Each payload is stored as a string value, not as a nested object.
        // malformedConfigKeepsEarlierValues relies on this, since it expects whatsCropConfig to
        // equal the raw text "not json".
        Files.writeString(f.toPath(), new JSONObject().put("WhatsCrop", ads.replace('\'', '"'))
                .put("CustomAd", custom.replace('\'', '"')).toString());
        System.setProperty("remoteconfig.url", f.getPath());
    }

    // runs the app's onCreate and waits for its listener (which first sets whatsCropConfig)
    void launch() throws Exception {
        // Nulling first makes the loop wait for this launch's listener, rather than stopping at
        // once on the value from the previous launch.
        whatsCropConfig = null;
        app.onCreate();
        // Up to 500 rounds of 10 ms, about 5 s. Each round runs the callbacks posted to the main
        // looper, and the loop ends as soon as the listener sets the field.
        for (int i = 0; i < 500 && whatsCropConfig == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // This runs work posted after the listener set whatsCropConfig, such as the ad loads
        // triggered by the config.
        shadowOf(getMainLooper()).idle();
    }

    // The first launch finds nothing active; the second applies what the first fetched
    @Test
    public void secondLaunchAppliesFetchedConfig() throws Exception {
        config(ADS, new JSONObject().put("customAdShow", "true").put("random", "no").put("showAd", "1")
                .put("data", DATA.replace('\'', '"')).toString());
        launch();
        assertEquals("", pref("adshow"));
        assertNull(customAdEnabled);
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The count is recorded so that the check below proves the second launch adds exactly one
        // observer.
        int obs = process.getObserverCount();
        launch();
        assertEquals("true 5000 1.1.2 b i n o", String.join(" ", pref("adshow"), pref("adtime"),
                pref("appvirsion"), pref("banner"), pref("interstitil"), pref("native"), pref("openAd")));
        assertEquals(obs + 1, process.getObserverCount());
        assertEquals("i", InterstitialAdManager.instance.interstitialKey);
        assertNotNull(InterstitialAdManager.instance.interstitialAd);
        assertEquals("true", customAdEnabled);
        assertEquals("no", backupAdEnabled);
        // The value 1 comes from showAd "1".
        assertEquals(1, adIndex);
        assertEquals(DATA.replace('\'', '"'), customAdData);
        // The value 2 is the number of entries in DATA.
        assertEquals(2, adLimit);
        assertEquals("[A, B][a, b][d, e][u, v]", "" + adTitles + adIconUrls + adDescriptions + adLinks);
    }

    // An adshow other than "true" stores adshow alone and starts no ad manager
    @Test
    public void adshowNotTrueStoresOnlyAdshow() throws Exception {
        // ADS holds 'true' only once, so only adshow changes.
        config(ADS.replace("'true'", "'false'"), "");
        launch();
        launch();
        assertEquals("false", pref("adshow"));
        // Both preferences must be empty for the joined string to be "", which means neither was
        // stored.
        assertEquals("", pref("banner") + pref("interstitil"));
        assertNull(InterstitialAdManager.instance);
    }

    // No network: toast and no fetch
    @Test
    public void noNetworkToastsAndFetchesNothing() throws Exception {
        config(ADS, "");
        // With no active network, onCreate takes its no-internet path.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        app.onCreate();
        assertEquals("Please Check Internet", ShadowToast.getTextOfLatestToast());
        // The sleep and idle give any started fetch time to finish. The check relies on a fetch
        // writing "fetched" to the remoteconfig preferences.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertFalse(app.getSharedPreferences("remoteconfig", 0).contains("fetched"));
    }

    // Malformed values are caught and earlier preferences and fields stay
    @Test
    public void malformedConfigKeepsEarlierValues() throws Exception {
        // These earlier values must survive a config that fails to parse.
        PreferenceStore.putPreference("banner", "old");
        customAdEnabled = "old";
        adLimit = 3;
        config("not json", "{bad");
        launch();
        launch();
        // The raw text still reaches whatsCropConfig, so the listener stores it before parsing.
        assertEquals("not json", whatsCropConfig);
        assertEquals("old", pref("banner"));
        assertEquals("old", customAdEnabled);
        assertEquals(3, adLimit);
    }

    // A showAd that is no number is caught like malformed JSON
    @Test
    public void showAdNotANumberIsCaught() throws Exception {
        // An empty showAd cannot be parsed as a number.
        config(ADS, "{'customAdShow':'true','random':'no','showAd':''}");
        launch();
        launch();
        // customAdEnabled is already "true", so it is assigned before showAd is parsed, while
        // adLimit keeps setUp's 0.
        assertEquals("true", customAdEnabled);
        assertEquals(0, adLimit);
    }

    // The manifest routes MESSAGING_EVENT to the service, which takes a message
    @Test
    public void messagingEventReachesService() {
        // Setting the package limits resolution to this app's own manifest.
        Intent i = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        assertEquals(MyFirebaseMessagingService.class.getName(),
                app.getPackageManager().resolveService(i, 0).serviceInfo.name);
        // There is no assertion here; the test passes if handling an empty message throws nothing.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(new Bundle()));
    }
}
