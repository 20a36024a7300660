// Stand-in for the mobile ads SDK.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

// Native ad image.
public class zzacx {
    public final Drawable b;

    public zzacx(Drawable drawable) {
        b = drawable;
    }
}
