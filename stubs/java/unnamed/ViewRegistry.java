// Stand-in for androidx.core.view.ViewCompat's per-view map of property animators.
package unnamed;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
