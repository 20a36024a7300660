/*
 * Receives the bitmap from an asynchronous Glide load and writes it into the activity's
 * adIconView. On clearing, the view is switched to the placeholder so that it holds no bitmap
 * Glide has taken back.
 */
package listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.app.shop.whats.cropdp.activity.ShareActivity;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target for the custom ad icon: shows the loaded bitmap in adIconView.
 */
public class AdIconLoadListener extends CustomTarget<Bitmap> {
    /**
     * Read on every callback, so the view reached is whichever adIconView the activity holds at
     * delivery time.
     */
    public final ShareActivity activity;

    public AdIconLoadListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // Glide delivers target callbacks on the main thread, which is why the view is set
        // directly here.
        activity.adIconView.setImageBitmap(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Glide may reuse the bitmap now, so the view lets go of it.
        activity.adIconView.setImageDrawable(placeholder);
    }
}
