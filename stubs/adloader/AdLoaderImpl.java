// Stand-in for the mobile ads SDK.
package adloader;

import android.content.Context;

import com.google.android.gms.internal.ads.zzaat;
import com.google.android.gms.internal.ads.zzapt;
import com.google.android.gms.internal.ads.zzyx;
import com.google.android.gms.internal.ads.zzzw;

// Creates the app open ad manager for one ad unit.
public class AdLoaderImpl {
    private final String adUnitId;

    public AdLoaderImpl(zzzw clientFactory, Context context, zzyx adSize, String adUnitId,
            zzapt adapterCreator, int orientation) {
        this.adUnitId = adUnitId;
    }

    public zzaat execute(Context context, boolean remote) {
        return new zzaat(adUnitId);
    }
}
