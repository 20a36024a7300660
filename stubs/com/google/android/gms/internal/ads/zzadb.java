// Stand-in for the mobile ads SDK.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.VideoController;

// Media content of a native ad.
public class zzadb {
    private final VideoController videoController = new VideoController();

    public VideoController getVideoController() {
        return videoController;
    }

    // Whether there is media (a video) to show.
    public boolean hasVideoContent() {
        return videoController.b != null;
    }
}
