// Small replacement for the sliding menu library, written from HomeActivity's calls.
package navutil;

import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;

import navcallback.DrawerOpenListener;
import navcallback.DrawerStateListener;

public class DrawerToggleListener implements DrawerOpenListener, DrawerStateListener {
    private final ActionBarDrawerToggle toggle;
    private final View menuView;

    public DrawerToggleListener(ActionBarDrawerToggle toggle, View menuView) {
        this.toggle = toggle;
        this.menuView = menuView;
    }

    @Override
    public void onDrag(float progress) {
        toggle.onDrawerSlide(menuView, progress);
    }

    @Override
    public void onDragStart() {
    }

    @Override
    public void onDragEnd(boolean isMenuOpened) {
        if (isMenuOpened) {
            toggle.onDrawerOpened(menuView);
        } else {
            toggle.onDrawerClosed(menuView);
        }
    }
}
