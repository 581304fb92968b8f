// Stand-in for KeyEventDispatcher.Component: what handles a key event first (superDispatchKeyEvent).
package unnamed;

public interface KeyEventHandler {
    boolean onKeyEvent(android.view.KeyEvent event);
}
