// Stand-in for the mobile ads SDK.
package com.google.android.gms.internal.ads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.nativead.NativeAd;

// The placeholder native ad.
public class zzatk extends NativeAd {
    public final zzacx c = new zzacx(new ColorDrawable(Color.LTGRAY)); // icon
    private final zzadb media = new zzadb();
    public boolean destroyed; // set by destroy()

    @Override
    public void destroy() {
        destroyed = true;
    }

    @Override
    public String getAdvertiser() {
        return "Placeholder advertiser";
    }

    @Override
    public String getBody() {
        return "This is a placeholder native ad";
    }

    @Override
    public String getCallToAction() {
        return "Placeholder action";
    }

    @Override
    public String getHeadline() {
        return "Placeholder ad";
    }

    @Override
    public zzadb getMediaContent() {
        return media;
    }

    @Override
    public String getPrice() {
        return "Placeholder price";
    }

    @Override
    public Double getStarRating() {
        return null;
    }

    @Override
    public String getStore() {
        return "Placeholder store";
    }
}
