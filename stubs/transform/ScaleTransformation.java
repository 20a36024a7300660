// Small replacement for the sliding menu library, written from HomeActivity's calls.
package transform;

import android.view.View;

/** Type 0 scales the root from 1 to value; type 1 moves it down from 0 to value px. */
public class ScaleTransformation implements RootTransformation {
    private final float value;
    private final int type;

    public ScaleTransformation(float value, int type) {
        this.value = value;
        this.type = type;
    }

    @Override
    public void transform(float progress, View rootView) {
        if (type == 1) {
            rootView.setTranslationY(value * progress);
        } else {
            float scale = 1f + (value - 1f) * progress;
            rootView.setScaleX(scale);
            rootView.setScaleY(scale);
        }
    }
}
