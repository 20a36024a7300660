/*
 * Binds a freshly loaded native ad into a NativeAdView inflated from the given layout, swaps it
 * into the container and then tells the listener. Every asset is handled the same way. A view the
 * layout lacks is skipped. A present view whose asset is null or empty is hidden with GONE.
 * Otherwise the view is filled, shown and registered with the ad view so that the SDK treats it as
 * that asset. Any exception during binding is printed, and the ad view is still added to the
 * container and the listener still notified. This lets layouts carry any subset of the asset
 * views.
 */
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
import com.google.android.gms.internal.ads.zzatk;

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

        // Inflating with a null parent applies no layout params from the container. The root of
        // layoutId must be a NativeAdView; otherwise the cast throws ClassCastException, which is
        // outside the try and escapes this callback.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(layoutId, null);

        try {
            TextView headline = adView.findViewById(R.id.ad_headline);
            if (headline != null) {
                // An empty headline counts as missing, the same as null, so a blank text view is
                // never left visible.
                if (nativeAd.getHeadline() != null && !nativeAd.getHeadline().isEmpty()) {
                    headline.setVisibility(View.VISIBLE);
                    headline.setText(nativeAd.getHeadline());
                    adView.setHeadlineView(headline);
                } else {
                    headline.setVisibility(View.GONE);
                }
            }

            TextView body = adView.findViewById(R.id.ad_body);
            if (body != null) {
                if (nativeAd.getBody() != null && !nativeAd.getBody().isEmpty()) {
                    body.setVisibility(View.VISIBLE);
                    body.setText(nativeAd.getBody());
                    adView.setBodyView(body);
                } else {
                    body.setVisibility(View.GONE);
                }
            }

            Button callToAction = adView.findViewById(R.id.ad_call_to_action);
            if (callToAction != null) {
                if (nativeAd.getCallToAction() != null && !nativeAd.getCallToAction().isEmpty()) {
                    callToAction.setVisibility(View.VISIBLE);
                    callToAction.setText(nativeAd.getCallToAction());
                    adView.setCallToActionView(callToAction);
                } else {
                    callToAction.setVisibility(View.GONE);
                }
            }

            ImageView icon = adView.findViewById(R.id.ad_app_icon);
            if (icon != null) {
                // Unlike the other assets, the icon is read through a cast to zzatk. A NativeAd of
                // any other class throws here, and the catch below then skips price, stars, store,
                // advertiser, media and setNativeAd.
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
                if (nativeAd.getPrice() != null && !nativeAd.getPrice().isEmpty()) {
                    price.setVisibility(View.VISIBLE);
                    price.setText(nativeAd.getPrice());
                    adView.setPriceView(price);
                } else {
                    price.setVisibility(View.GONE);
                }
            }

            RatingBar stars = adView.findViewById(R.id.ad_stars);
            if (stars != null) {
                // The rating is a Double, so only null is checked. For example, 4.5 is shown as
                // 4.5 stars.
                if (nativeAd.getStarRating() != null) {
                    stars.setVisibility(View.VISIBLE);
                    stars.setRating(nativeAd.getStarRating().floatValue());
                    adView.setStarRatingView(stars);
                } else {
                    stars.setVisibility(View.GONE);
                }
            }

            TextView store = adView.findViewById(R.id.ad_store);
            if (store != null) {
                if (nativeAd.getStore() != null && !nativeAd.getStore().isEmpty()) {
                    store.setVisibility(View.VISIBLE);
                    store.setText(nativeAd.getStore());
                    adView.setStoreView(store);
                } else {
                    store.setVisibility(View.GONE);
                }
            }

            TextView advertiser = adView.findViewById(R.id.ad_advertiser);
            if (advertiser != null) {
                if (nativeAd.getAdvertiser() != null && !nativeAd.getAdvertiser().isEmpty()) {
                    advertiser.setVisibility(View.VISIBLE);
                    advertiser.setText(nativeAd.getAdvertiser());
                    adView.setAdvertiserView(advertiser);
                } else {
                    advertiser.setVisibility(View.GONE);
                }
            }

            MediaView mediaView = adView.findViewById(R.id.ad_media);
            if (mediaView != null) {
                // Media is shown only when content exists and it has video content.
                if (nativeAd.getMediaContent() != null && nativeAd.getMediaContent().hasVideoContent()) {
                    mediaView.setVisibility(View.VISIBLE);
                    mediaView.setMediaContent(nativeAd.getMediaContent());
                    adView.setMediaView(mediaView);
                } else {
                    mediaView.setVisibility(View.GONE);
                }
            }

            // Registration with the ad is done last, after every asset view has been set. If an
            // exception skips this step, the view is still shown but is not tied to the ad.
            adView.setNativeAd(nativeAd);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Earlier content is removed so the container holds only the newest ad.
        container.removeAllViews();
        container.addView(adView);
        // The listener is optional and runs only after the view is in place.
        if (listener != null) listener.onAdShown();
    }


}
