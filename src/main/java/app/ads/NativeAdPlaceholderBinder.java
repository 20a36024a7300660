/*
 * Handles a loaded native ad for the activity's fl_adplaceholder frame. If the activity is going
 * away, it discards the ad. Otherwise it destroys and replaces the ad held in NativeAdHolder,
 * inflates ad_unified, registers every asset view, fills the views, and puts the ad view into the
 * frame. Every asset id must exist in ad_unified, because the views are used without null checks.
 * Missing assets are hidden with INVISIBLE, which keeps their space, except the icon, which uses
 * GONE. Only null counts as missing here, so an empty string is shown as an empty visible view.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.shop.whats.cropdp.R;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.zzatk;

public  class NativeAdPlaceholderBinder implements NativeAd.OnNativeAdLoadedListener {

     public final Activity activity;


     public NativeAdPlaceholderBinder(Activity activity){
            this.activity=activity;
     }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // An ad arriving for a closing or reconfiguring activity is destroyed and never shown.
        if (activity.isDestroyed()||activity.isFinishing()||activity.isChangingConfigurations()){
            nativeAd.destroy();
            return;
        }

        // Holding the new ad in the static slot lets the next loaded ad destroy it in turn.
        NativeAd currentNativeAd = NativeAdHolder.nativeAd;
        // The previously held ad is destroyed before it is replaced.
        if (currentNativeAd != null) currentNativeAd.destroy();

        NativeAdHolder.nativeAd=nativeAd;

        // The frame is looked up on the activity, not on the inflated ad view, so the activity's
        // own layout must contain fl_adplaceholder.
        FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);

        NativeAdView adView =
                (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);

        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Media content is set without a check. It must also be non-null further down, where its
        // video controller is read.
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

// These assets aren't guaranteed to be in every NativeAd, so it's important to
// check before trying to display them
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // The icon branch goes through a cast to zzatk, so a NativeAd of another class throws
        // here, and nothing catches it.
        if (((zzatk) nativeAd).c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((zzatk) nativeAd).c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }


        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // setNativeAd comes after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getMediaContent().getVideoController();

        // Check under the controller's lock whether the ad has video content
        boolean hasVideoContent = false;
        synchronized (vc.a) {
            if (vc.b != null) {
                hasVideoContent = true;
            }
        }
        // Callbacks are attached only when video is present. VideoEndListener ignores the end of the video.
        if (hasVideoContent) {
            vc.setVideoLifecycleCallbacks(new VideoEndListener());
        }

        // Clearing the frame first means a reload replaces the previous ad view rather than
        // stacking a second one.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }



}
