// Stand-in for the mobile ads SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The size is dropped, unlike the SDK's AdView, which keeps it and requires it before loadAd.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // With an empty unit id the load fails, and there is no listener to tell.
    public void loadAd(AdRequest request) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            TextView text = new TextView(getContext());
            text.setText("Placeholder banner ad");
            removeAllViews();
            addView(text);
        });
    }
}
