package app.ads;

import com.google.android.gms.ads.VideoController;

/**
 * The only override, onVideoEnd(), is empty, so the end of a video has no effect.
 */
public class VideoEndListener extends VideoController.VideoLifecycleCallbacks {


        @Override
        public void onVideoEnd() {
        }


}
