// Small replacement for the sliding menu library, written from HomeActivity's calls.
package navcallback;

public interface DrawerStateListener {
    void onDragStart();

    void onDragEnd(boolean isMenuOpened);
}
