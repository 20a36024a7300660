// Stand-in for the mobile ads SDK.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.zzadb;

public class MediaView extends FrameLayout {
    public zzadb mediaContent;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(zzadb mediaContent) {
        // The content is only stored; the SDK also displays it.
        this.mediaContent = mediaContent;
    }
}
