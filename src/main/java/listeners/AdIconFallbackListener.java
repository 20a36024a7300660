/*
 * Adds nothing to AdIconLoadListener, so a fallback icon load puts its bitmap into the same
 * adIconView.
 */
package listeners;

import com.app.shop.whats.cropdp.activity.ShareActivity;

/**
 * Glide target for the fallback (random) custom ad icon. It shows the icon the same way.
 */
public class AdIconFallbackListener extends AdIconLoadListener {
    public AdIconFallbackListener(ShareActivity activity) {
        super(activity);
    }
}
