// Stand-in for the mobile ads SDK.
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.zzabq;

public class AdRequest {
    private final zzabq data = new zzabq();

    /**
     * Ignores the builder, unlike the SDK, which keeps its settings.
     */
    public AdRequest(Builder builder) {
    }

    public zzabq a() {
        return data;
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
