/*
 * Returns from the share screen to HomeActivity by starting it with flags that reuse an existing
 * instance, then finishing the share screen.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.app.shop.whats.cropdp.activity.HomeActivity;
import com.app.shop.whats.cropdp.activity.ShareActivity;

/**
 * Home icon on the share screen: brings HomeActivity to the front, closing the screens above it.
 */
public class HomeButtonListener implements View.OnClickListener {
    public final ShareActivity activity;

    public HomeButtonListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // CLEAR_TOP finishes the activities above an existing HomeActivity, and SINGLE_TOP hands
        // the intent to that instance instead of creating a new one.
        activity.startActivity(new Intent(activity, HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // Also ends this screen if HomeActivity was not below it in the task.
        activity.finish();
    }
}
