// Small replacement for the sliding menu library, written from HomeActivity's calls.
package slidingnav;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import navcallback.DrawerOpenListener;
import navcallback.DrawerStateListener;
import transform.RootTransformation;

import java.util.ArrayList;
import java.util.List;

public class SlidingMenuBuilder {
    public final Activity activity;
    public int maxDragDistance;
    public List<RootTransformation> transformations = new ArrayList<>();
    public Toolbar toolbar;
    public boolean menuOpened;
    public Bundle savedState;
    public int menuLayoutRes;
    public ViewGroup contentView;
    public View menuView;
    public int gravity = Gravity.LEFT;
    public boolean contentClickableWhenMenuOpened = true;
    public List<DrawerOpenListener> dragListeners = new ArrayList<>();
    public List<DrawerStateListener> dragStateListeners = new ArrayList<>();

    public SlidingMenuBuilder(Activity activity) {
        this.activity = activity;
    }

    public int dpToPx(int dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }
}
