// Stand-in for androidx.appcompat.widget.ViewUtils.isLayoutRtl.
package unnamed;

import android.view.View;

public final class LayoutDirections {
    public static boolean isRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
