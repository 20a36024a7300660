// Small replacement for the sliding menu library, written from HomeActivity's calls.
package transform;

import android.view.View;

public class ElevationTransformation implements RootTransformation {
    private final float elevation;

    public ElevationTransformation(float elevation) {
        this.elevation = elevation;
    }

    @Override
    public void transform(float progress, View rootView) {
        rootView.setElevation(elevation * progress);
    }
}
