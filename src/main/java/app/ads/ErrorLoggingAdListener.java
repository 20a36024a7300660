/*
 * Ad listener whose only override reacts to a failed load by reading the error's domain, code and
 * message.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class ErrorLoggingAdListener extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        String.format("domain: %s, code: %d, message: %s", error.getDomain(), error.getCode(), error.getMessage());
    }
}
