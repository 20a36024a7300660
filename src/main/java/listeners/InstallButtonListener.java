/*
 * Turns a click into an ACTION_VIEW intent for the activity's adClickUrl. The field is read at
 * click time, so the link follows whichever ad entry the activity set last.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.shop.whats.cropdp.activity.ShareActivity;

/**
 * Install card of the custom ad: opens the ad's link.
 */
public class InstallButtonListener implements View.OnClickListener {
    public final ShareActivity activity;

    public InstallButtonListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.adClickUrl)));
    }
}
