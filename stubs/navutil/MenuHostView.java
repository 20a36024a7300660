// Small replacement for the sliding menu library, written from HomeActivity's calls.
package navutil;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import slidingnav.SlidingRootLayout;

/** Eats touches while the menu is closed (FrameLayout.addView gives it match_parent). */
public class MenuHostView extends View {
    private SlidingRootLayout root;

    public MenuHostView(Activity activity) {
        super(activity);
    }

    public void setMenuHost(SlidingRootLayout root) {
        this.root = root;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return root != null && root.isMenuClosed();
    }
}
