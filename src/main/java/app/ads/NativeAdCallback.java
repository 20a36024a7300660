/*
 * A one-method listener contract whose implementers react once an ad is displayed.
 */
package app.ads;

/**
 * Told by NativeAdBinder once its ad view is in the container.
 */
public interface NativeAdCallback {
    void onAdShown();
}
