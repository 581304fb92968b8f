// Stand-in for KeyEventDispatcher.dispatchBeforeHierarchy: the unhandled-key listeners a view may have; the app
package unnamed;

// registers none, so nothing is taken before the view hierarchy.
public final class KeyDispatchHelper {
    public static boolean dispatchKeyEventToView(android.view.View view, android.view.KeyEvent event) {
        return false;
    }
}
