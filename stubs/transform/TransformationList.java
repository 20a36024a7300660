// Small replacement for the sliding menu library, written from HomeActivity's calls.
package transform;

import android.view.View;

import java.util.List;

public class TransformationList implements RootTransformation {
    private final List<RootTransformation> transformations;

    public TransformationList(List<RootTransformation> transformations) {
        this.transformations = transformations;
    }

    @Override
    public void transform(float progress, View rootView) {
        for (RootTransformation t : transformations) {
            t.transform(progress, rootView);
        }
    }
}
