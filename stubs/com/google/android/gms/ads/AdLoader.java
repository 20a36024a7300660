// Stand-in for the mobile ads SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.internal.ads.zzatk;
import com.google.android.gms.internal.ads.zzatq;
import com.google.android.gms.internal.ads.zzzp;

public class AdLoader {
    private final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    // Fails for an empty unit id, otherwise gives one placeholder native ad to every listener.
    public void loadAd(AdRequest request) {
        // The request is ignored here, unlike the SDK, which sends it to its ad server, so its
        // settings never change the result in this stub.
        new Handler(Looper.getMainLooper()).post(() -> {
            String adUnitId = builder.adUnitId;
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (builder.adListener != null) {
                    builder.adListener.onAdFailedToLoad(LoadAdError.emptyAdUnitId());
                }
                return;
            }
            zzatk ad = new zzatk();
            for (zzatq listener : builder.b.a) {
                listener.a.onNativeAdLoaded(ad);
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        public final zzzp b = new zzzp();
        private AdListener adListener;

        /**
         * The context is not kept, unlike the SDK, which needs it to load ads.
         */
        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            b.a.add(new zzatq(listener));
            return this;
        }

        // Placeholder ads have no video, so the options are not used.
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
