package app.ads;

import android.util.Log;

import com.app.shop.whats.cropdp.until.AppOpenManager;
import com.app.shop.whats.cropdp.until.MyApplication;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * After the remote config task completes, reads two JSON values into preferences and static
 * fields.
 */
public class RemoteConfigListener implements OnCompleteListener<Boolean> {
    public final MyApplication application;

    public RemoteConfigListener(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Nothing is read when isSuccessful() returns false.
        if (task.isSuccessful()) {
           MyApplication.configKeyThree =  application.remoteConfig.e("WhatsCrop");
            Log.e("TAG", "adDataGet:>>>>>> "+MyApplication.configKeyThree );
            try {
                JSONObject jsonObject = new JSONObject(MyApplication.configKeyThree);
                // adshow is always stored. The other keys change only when it equals the string
                // "true", so otherwise their earlier values stay.
                PreferenceStore.putPreference("adshow", jsonObject.getString("adshow"));
                if (PreferenceStore.getPreference("adshow", "").equals("true")) {
                    PreferenceStore.putPreference("adtime", jsonObject.getString("adtime"));
                    PreferenceStore.putPreference("appvirsion", jsonObject.getString("appvirsion"));
                    PreferenceStore.putPreference("banner", jsonObject.getString("banner"));
                    PreferenceStore.putPreference("interstitil", jsonObject.getString("interstitil"));
                    PreferenceStore.putPreference("native", jsonObject.getString("native"));
                    PreferenceStore.putPreference("openAd", jsonObject.getString("openAd"));
                    // The ad managers start only after the keys they read are stored.
                    new AppOpenManager(application);

                    InterstitialAdManager.getInstance().loadAd(application);

                }
            } catch (JSONException e) {
                // A missing key or malformed JSON stops this block. Keys stored before the failure
                // stay stored.
                e.printStackTrace();
            }



            MyApplication.configKeyTwo =   application.remoteConfig.e("CustomAd");

            // Runs independently of the first block, so CustomAd is read even when WhatsCrop
            // parsing failed.
            try {
                        JSONObject jsonObject = new JSONObject(MyApplication.configKeyTwo);
                        MyApplication.customAdEnabled = jsonObject.getString("customAdShow");
                        MyApplication.backupAdEnabled = jsonObject.getString("random");
                        // A showAd that is not an integer string stops this block like malformed
                        // JSON.
                        MyApplication.adIndex = Integer.parseInt(jsonObject.getString("showAd"));
                        MyApplication.configKeyOne =  jsonObject.getString("data");
                        // data holds a JSON array encoded as a string, so it is parsed a second
                        // time.
                        JSONArray arr = new JSONArray(MyApplication.configKeyOne);
                        MyApplication.adLimit = arr.length();

                        // Each entry appends to all four lists in the same order, so index i names
                        // one ad across them.
                        for (int i = 0; i < arr.length(); i++)
                        {
                            JSONObject toAdObject=arr.getJSONObject(i);
                                    MyApplication.adTitles.add(toAdObject.getString("appname"));
                                    MyApplication.adIconUrls.add(toAdObject.getString("appicon"));
                                    MyApplication.adDescriptions.add(toAdObject.getString("details"));
                                    MyApplication.adLinks.add(toAdObject.getString("appurl"));
                        }




                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }



        }
    }
}
