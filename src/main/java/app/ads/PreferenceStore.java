/*
 * Static string get and put over one private SharedPreferences file, reached through
 * MyApplication.instance's app context. That instance must exist before the first call, including
 * the call made by InterstitialAdManager's static initializer.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.shop.whats.cropdp.until.MyApplication;

public class PreferenceStore {


    public static String getPreference(String key, String defaultValue) {

        SharedPreferences   sharedPreferences = MyApplication.instance.appContext.getSharedPreferences("MultiCalculatorSharedPreference", Context.MODE_PRIVATE );
        return sharedPreferences.getString(key, defaultValue);
    }

    public static void putPreference(String key, String value) {



        SharedPreferences  sharedPreferences = MyApplication.instance.appContext.getSharedPreferences("MultiCalculatorSharedPreference",  Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // apply() updates the in-memory values at once and writes to disk later, so a read right
        // after this call already sees the new value.
        editor.apply();
    }
}
