// Small replacement for the sliding menu library, written from HomeActivity's calls.
package transform;

import android.view.View;

public interface RootTransformation {
    void transform(float progress, View rootView);
}
