// Stand-in for the mobile ads SDK.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    // Dismissed.
    public void a() {
    }

    // Shown.
    public void c() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
