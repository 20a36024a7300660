// Small replacement for the sliding menu library, written from HomeActivity's calls.
package navutil;

import android.app.Activity;

import androidx.drawerlayout.widget.DrawerLayout;

import slidingnav.SlidingRootLayout;

/** Answers ActionBarDrawerToggle's drawer questions from a SlidingRootLayout. */
public class DrawerAdapter extends DrawerLayout {
    private SlidingRootLayout adaptee;

    public DrawerAdapter(Activity activity) {
        super(activity);
    }

    public void setAdaptee(SlidingRootLayout adaptee) {
        this.adaptee = adaptee;
    }

    /**
     * Here and below, gravity is ignored and the adaptee answers, whereas DrawerLayout finds the
     * drawer at that gravity.
     */
    @Override
    public boolean isDrawerOpen(int gravity) {
        return adaptee.isMenuOpened();
    }

    @Override
    public boolean isDrawerVisible(int gravity) {
        return !adaptee.isMenuClosed();
    }

    @Override
    public int getDrawerLockMode(int gravity) {
        return adaptee.isMenuLocked() ? LOCK_MODE_LOCKED_CLOSED : LOCK_MODE_UNLOCKED;
    }

    @Override
    public void openDrawer(int gravity) {
        adaptee.openMenu();
    }

    @Override
    public void closeDrawer(int gravity) {
        adaptee.closeMenu();
    }
}
