/*
 * Runs when a remote config fetch task completes and turns two JSON strings from it into app
 * state. The WhatsCrop JSON is saved field by field into PreferenceStore. Its ad keys are saved,
 * and the app-open and interstitial loaders started, only when its adshow is the string true. The
 * CustomAd JSON fills static fields and lists on MyApplication. Each block has its own try, so a
 * parse failure in one still lets the other run.
 */
package app.ads;

import android.util.Log;

import com.app.shop.whats.cropdp.until.AppOpenManager;
import com.app.shop.whats.cropdp.until.MyApplication;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigListener implements OnCompleteListener<Boolean> {
    public final MyApplication application;

    public RemoteConfigListener(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Nothing is read when isSuccessful() returns false.
        if (task.isSuccessful()) {
           MyApplication.whatsCropConfig =  application.remoteConfig.getString("WhatsCrop");
            Log.e("TAG", "adDataGet:>>>>>> "+MyApplication.whatsCropConfig );
            try {
                JSONObject jsonObject = new JSONObject(MyApplication.whatsCropConfig);
                // adshow is stored even when it is not true, and the check below reads it back
                // from the store.
                PreferenceStore.putPreference("adshow", jsonObject.getString("adshow"));
                if (PreferenceStore.getPreference("adshow", "").equals("true")) {
                    // getString throws JSONException on a missing key. Keys stored before that key
                    // stay stored, and both loaders are skipped.
                    PreferenceStore.putPreference("adtime", jsonObject.getString("adtime"));
                    PreferenceStore.putPreference("appvirsion", jsonObject.getString("appvirsion"));
                    PreferenceStore.putPreference("banner", jsonObject.getString("banner"));
                    PreferenceStore.putPreference("interstitil", jsonObject.getString("interstitil"));
                    PreferenceStore.putPreference("native", jsonObject.getString("native"));
                    PreferenceStore.putPreference("openAd", jsonObject.getString("openAd"));
                    new AppOpenManager(application);

                    // InterstitialAdManager reads its interstitial key when the singleton is first
                    // built, so it picks up the value just stored only if getInstance runs for the
                    // first time here.
                    InterstitialAdManager.getInstance().loadAd(application);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }



            MyApplication.customAdConfig =   application.remoteConfig.getString("CustomAd");

            try {
                        JSONObject jsonObject = new JSONObject(MyApplication.customAdConfig);
                        // Both flags are kept as strings, just as they appear in the JSON.
                        MyApplication.customAdEnabled = jsonObject.getString("customAdShow");
                        MyApplication.backupAdEnabled = jsonObject.getString("random");
                        // A showAd that is not an integer string stops this block like malformed
                        // JSON.
                        MyApplication.adIndex = Integer.parseInt(jsonObject.getString("showAd"));
                        MyApplication.customAdData =  jsonObject.getString("data");
                        JSONArray arr = new JSONArray(MyApplication.customAdData);
                        // adLimit is the item count, for example 3 for three items. The four lists
                        // below each gain one entry per item, in the same order.
                        MyApplication.adLimit = arr.length();

                        for (int i = 0; i < arr.length(); i++)
                        {
                            // A key missing from an item stops the loop, after the lists before it
                            // have already been appended for that item.
                            JSONObject adObject=arr.getJSONObject(i);
                                    MyApplication.adTitles.add(adObject.getString("appname"));
                                    MyApplication.adIconUrls.add(adObject.getString("appicon"));
                                    MyApplication.adDescriptions.add(adObject.getString("details"));
                                    MyApplication.adLinks.add(adObject.getString("appurl"));
                        }




                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }



        }
    }
}
