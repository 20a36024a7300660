// Stand-in for the mobile ads SDK.
package com.google.android.gms.internal.ads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.nativead.NativeAd;

// The placeholder native ad.
public class zzatk extends NativeAd {
    public final zzacx c = new zzacx(new ColorDrawable(Color.LTGRAY)); // icon
    private final zzadb media = new zzadb();
    public boolean destroyed; // set by a()

    @Override
    public void a() {
        destroyed = true;
    }

    @Override
    public String b() {
        return "Placeholder advertiser";
    }

    @Override
    public String c() {
        return "This is a placeholder native ad";
    }

    @Override
    public String d() {
        return "Placeholder action";
    }

    @Override
    public String e() {
        return "Placeholder ad";
    }

    @Override
    public zzadb f() {
        return media;
    }

    @Override
    public String g() {
        return "Placeholder price";
    }

    @Override
    public Double h() {
        return null;
    }

    @Override
    public String i() {
        return "Placeholder store";
    }
}
