/*
 * Sends a click to the activity's onBackPressed, so the arrow behaves exactly like the system back
 * key, including any back handling ShareActivity defines.
 */
package listeners;

import android.view.View;

import com.app.shop.whats.cropdp.activity.ShareActivity;

/**
 * Back arrow on the share screen: runs the activity's own back handling.
 */
public class BackButtonListener implements View.OnClickListener {
    public final ShareActivity activity;

    public BackButtonListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
