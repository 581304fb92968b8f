package unnamed;

import android.content.ComponentCallbacks;
import android.view.View;

/**
 * Declares no members; all behaviour comes from the listed interfaces.
 */
public abstract class e80 implements ComponentCallbacks, View.OnCreateContextMenuListener, lk0, oz1, qa0, ed1 {
}
