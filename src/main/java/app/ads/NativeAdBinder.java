package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.shop.whats.cropdp.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.zzadb;
import com.google.android.gms.internal.ads.zzatk;

/**
 * Fills the caller's native ad layout and shows it in the container. Any asset view may be absent
 * from that layout, so every lookup is null-checked.
 */
public class NativeAdBinder implements NativeAd.OnNativeAdLoadedListener {
    public final Activity activity;
    public final int layoutId;
    public final LinearLayout container;
    public final NativeAdCallback listener;


    public NativeAdBinder(Activity activity, int layoutId, LinearLayout container, NativeAdCallback listener) {
        this.activity = activity;
        this.layoutId = layoutId;
        this.container = container;
        this.listener = listener;

    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {

        // Inflated without a parent so it can be added to the container once the old views are
        // removed.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(layoutId, null);

        try {
            TextView headline = adView.findViewById(R.id.ad_headline);
            if (headline != null) {
                // Null or empty assets hide their view and are not registered with the ad view.
                // The same pattern repeats for each text asset below.
                if (nativeAd.e() != null && !nativeAd.e().isEmpty()) {
                    headline.setVisibility(View.VISIBLE);
                    headline.setText(nativeAd.e());
                    adView.setHeadlineView(headline);
                } else {
                    headline.setVisibility(View.GONE);
                }
            }

            TextView body = adView.findViewById(R.id.ad_body);
            if (body != null) {
                if (nativeAd.c() != null && !nativeAd.c().isEmpty()) {
                    body.setVisibility(View.VISIBLE);
                    body.setText(nativeAd.c());
                    adView.setBodyView(body);
                } else {
                    body.setVisibility(View.GONE);
                }
            }

            Button callToAction = adView.findViewById(R.id.ad_call_to_action);
            if (callToAction != null) {
                if (nativeAd.d() != null && !nativeAd.d().isEmpty()) {
                    callToAction.setVisibility(View.VISIBLE);
                    callToAction.setText(nativeAd.d());
                    adView.setCallToActionView(callToAction);
                } else {
                    callToAction.setVisibility(View.GONE);
                }
            }

            ImageView icon = adView.findViewById(R.id.ad_app_icon);
            if (icon != null) {
                // The icon is shown only when both it and its drawable are present.
                if (((zzatk) nativeAd).c != null && ((zzatk) nativeAd).c.b != null) {
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageDrawable(((zzatk) nativeAd).c.b);
                    adView.setIconView(icon);
                } else {
                    icon.setVisibility(View.GONE);
                }
            }

            TextView price = adView.findViewById(R.id.ad_price);
            if (price != null) {
                if (nativeAd.g() != null && !nativeAd.g().isEmpty()) {
                    price.setVisibility(View.VISIBLE);
                    price.setText(nativeAd.g());
                    adView.setPriceView(price);
                } else {
                    price.setVisibility(View.GONE);
                }
            }

            RatingBar stars = adView.findViewById(R.id.ad_stars);
            if (stars != null) {
                // The rating has no emptiness check. Any non-null value is shown as a float.
                if (nativeAd.h() != null) {
                    stars.setVisibility(View.VISIBLE);
                    stars.setRating(nativeAd.h().floatValue());
                    adView.setStarRatingView(stars);
                } else {
                    stars.setVisibility(View.GONE);
                }
            }

            TextView store = adView.findViewById(R.id.ad_store);
            if (store != null) {
                if (nativeAd.i() != null && !nativeAd.i().isEmpty()) {
                    store.setVisibility(View.VISIBLE);
                    store.setText(nativeAd.i());
                    adView.setStoreView(store);
                } else {
                    store.setVisibility(View.GONE);
                }
            }

            TextView advertiser = adView.findViewById(R.id.ad_advertiser);
            if (advertiser != null) {
                if (nativeAd.b() != null && !nativeAd.b().isEmpty()) {
                    advertiser.setVisibility(View.VISIBLE);
                    advertiser.setText(nativeAd.b());
                    adView.setAdvertiserView(advertiser);
                } else {
                    advertiser.setVisibility(View.GONE);
                }
            }

            MediaView mediaView = adView.findViewById(R.id.ad_media);
            if (mediaView != null) {
                // Media is shown only when content exists and its b() check returns true.
                if (nativeAd.f() != null && ((zzadb) nativeAd.f()).b()) {
                    mediaView.setVisibility(View.VISIBLE);
                    mediaView.setMediaContent(nativeAd.f());
                    adView.setMediaView(mediaView);
                } else {
                    mediaView.setVisibility(View.GONE);
                }
            }

            // Called after the asset views are set, so the ad is tied to the views registered
            // above.
            adView.setNativeAd(nativeAd);

        } catch (Exception e) {
            // A binding failure is only logged. The partly filled view is still attached below.
            e.printStackTrace();
        }

        // Replaces the container's contents so only one ad is visible. The listener runs after the
        // view is attached.
        container.removeAllViews();
        container.addView(adView);
        if (listener != null) listener.onAdShown();
    }


}
