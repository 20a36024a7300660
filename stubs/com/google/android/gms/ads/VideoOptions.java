// Stand-in for the mobile ads SDK.
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        // Placeholder ads have no video, so the setting is not kept.
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
