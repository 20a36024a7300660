// Small replacement for the sliding menu library, written from HomeActivity's calls.
package navcallback;

public interface DrawerOpenListener {
    void onDrag(float progress);
}
