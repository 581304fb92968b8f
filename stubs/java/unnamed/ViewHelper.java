// Stand-in for AndroidX ViewCompat's static view map, read before the insets are applied.
package unnamed;

import java.util.WeakHashMap;

public final class ViewHelper {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
