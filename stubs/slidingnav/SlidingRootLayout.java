// Small replacement for the sliding menu library, written from HomeActivity's calls.
package slidingnav;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import navcallback.DrawerOpenListener;
import navcallback.DrawerStateListener;
import transform.RootTransformation;

import java.util.ArrayList;
import java.util.List;

/** Menu, host view and content root; progress 0 (closed) to 1 (open) transforms and shifts the content. */
public class SlidingRootLayout extends FrameLayout {
    public final List<DrawerOpenListener> dragListeners = new ArrayList<>();
    public final List<DrawerStateListener> dragStateListeners = new ArrayList<>();

    private RootTransformation transformation;
    private int maxDragDistance;
    private int gravity = Gravity.LEFT;
    private View contentRoot;
    private boolean contentClickableWhenMenuOpened = true;
    private boolean locked;
    private float progress;
    private ValueAnimator animator;

    public SlidingRootLayout(Activity activity) {
        super(activity);
    }

    public void setRootTransformation(RootTransformation transformation) {
        this.transformation = transformation;
    }

    public void setMaxDragDistance(int maxDragDistance) {
        this.maxDragDistance = maxDragDistance;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setRootView(View contentRoot) {
        this.contentRoot = contentRoot;
    }

    public void setContentClickableWhenMenuOpened(boolean clickable) {
        this.contentClickableWhenMenuOpened = clickable;
    }

    public void setMenuLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isMenuLocked() {
        return locked;
    }

    public boolean isMenuOpened() {
        return progress == 1f;
    }

    public boolean isMenuClosed() {
        return progress == 0f;
    }

    public void openMenu() {
        changeMenuVisibility(true, 1f);
    }

    public void closeMenu() {
        changeMenuVisibility(true, 0f);
    }

    /**
     * In the library the user can also drag the content with a finger, but in this stub the menu
     * moves only through this method, either at once or by a fixed 200 ms animation, and there is
     * no drag gesture.
     */
    public void changeMenuVisibility(boolean animated, float target) {
        ValueAnimator old = animator;
        animator = null;
        if (old != null) {
            old.cancel();
        }
        if ((locked && target > progress) || target == progress) {
            return;
        }
        for (DrawerStateListener l : dragStateListeners) {
            l.onDragStart();
        }
        if (!animated) {
            applyProgress(target);
            notifyEnd();
            return;
        }
        animator = ValueAnimator.ofFloat(progress, target).setDuration(200);
        animator.addUpdateListener(a -> applyProgress((Float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                if (animator == a) {
                    animator = null;
                    applyProgress(target);
                    notifyEnd();
                }
            }
        });
        animator.start();
    }

    private void applyProgress(float p) {
        progress = p;
        if (transformation != null) {
            transformation.transform(p, contentRoot);
        }
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        contentRoot.setTranslationX((side == Gravity.RIGHT ? -1 : 1) * maxDragDistance * p);
        for (DrawerOpenListener l : dragListeners) {
            l.onDrag(p);
        }
    }

    private void notifyEnd() {
        for (DrawerStateListener l : dragStateListeners) {
            l.onDragEnd(isMenuOpened());
        }
    }

    private boolean touchOnClosingContent(MotionEvent ev) {
        if (contentClickableWhenMenuOpened || isMenuClosed()) {
            return false;
        }
        Rect hit = new Rect();
        contentRoot.getHitRect(hit);
        return hit.contains((int) ev.getX(), (int) ev.getY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return touchOnClosingContent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchOnClosingContent(ev)) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                closeMenu();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
