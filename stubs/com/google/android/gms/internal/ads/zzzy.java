// Stand-in for the mobile ads SDK.
package com.google.android.gms.internal.ads;

public class zzzy {
    public static final zzzy j = new zzzy();
    public final zzzw b = new zzzw();
}
