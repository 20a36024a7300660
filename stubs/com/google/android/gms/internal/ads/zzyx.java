// Stand-in for the mobile ads SDK.
package com.google.android.gms.internal.ads;

// Ad size.
public class zzyx {
    // The app open ad size.
    public static zzyx T() {
        return new zzyx();
    }
}
