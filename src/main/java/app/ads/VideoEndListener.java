package app.ads;

import com.google.android.gms.ads.VideoController;

/**
 * The only override, a(), is empty, so its events have no effect.
 */
public class VideoEndListener extends VideoController.VideoLifecycleCallbacks {


        @Override
        public void a() {
        }


}
