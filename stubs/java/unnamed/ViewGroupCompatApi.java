// Stand-in for AndroidX ViewGroupCompat's API 29 suppressLayout call.
package unnamed;

import android.view.ViewGroup;

public final class ViewGroupCompatApi {
    public static void suppressLayout(ViewGroup group, boolean suppress) {
        group.suppressLayout(suppress);
    }
}
