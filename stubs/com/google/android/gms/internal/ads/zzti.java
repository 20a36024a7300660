// Stand-in for the mobile ads SDK.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.appopen.AppOpenAd;

// App open ad load task.
public class zzti {
    public zzaat a;
    public final Context b;
    public final String c;
    public final zzabq d;
    public final AppOpenAd.AppOpenAdLoadCallback e;
    public final int f;
    public final zzapt g = new zzapt();
    public final zzyw h = new zzyw();

    public zzti(Context context, String adUnitId, zzabq request, int orientation,
            AppOpenAd.AppOpenAdLoadCallback callback) {
        b = context;
        c = adUnitId;
        d = request;
        f = orientation;
        e = callback;
    }
}
