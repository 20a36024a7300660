// Stand-in for the mobile ads SDK.
package com.google.android.gms.internal.ads;

import android.content.Context;

// Turns request parameters into the request sent to the ad manager.
public class zzyw {
    public zzabq a(Context context, zzabq request) {
        return request;
    }
}
