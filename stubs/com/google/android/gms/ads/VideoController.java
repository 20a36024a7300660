// Stand-in for the mobile ads SDK.
package com.google.android.gms.ads;

public class VideoController {
    public final Object a = new Object();
    // The video; null when the ad has none (always, for placeholder ads).
    public Object b;

    // No video ever plays, so the callbacks would never be called.
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
