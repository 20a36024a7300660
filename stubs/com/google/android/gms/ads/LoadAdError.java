// Stand-in for the mobile ads SDK.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    // The error of a load for an empty (or null) ad unit id.
    public static LoadAdError emptyAdUnitId() {
        return new LoadAdError(1, "Ad unit ID is empty", "com.google.android.gms.ads");
    }
}
