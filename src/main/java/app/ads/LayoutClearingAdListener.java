/*
 * Ad listener tied to one container layout. A failed load removes every child view, so the space
 * shows no earlier ad content.
 */
package app.ads;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class LayoutClearingAdListener extends AdListener {
    public final LinearLayout container;

    public LayoutClearingAdListener(LinearLayout container) {
        this.container = container;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Clear views so no leftovers are shown
        container.removeAllViews();
    }

    @Override
    public void o() {
    }
}
