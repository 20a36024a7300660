// Stand-in for the mobile ads SDK.
package com.google.android.gms.internal.ads;

import android.util.Log;

// Logging.
public class zzbbf {
    public static void g(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void i(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
