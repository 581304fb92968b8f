// Stand-in for androidx.recyclerview.widget.RecyclerView.LayoutManager: the RecyclerView b it lays out, its smooth
// scroller, item change hooks (empty by default, as in the library) and its accessibility scrolling.
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutManager {
    public static final int ACTION_SCROLL_FORWARD = 4096;
    public static final int ACTION_SCROLL_BACKWARD = 8192;

    public RecyclerView b;
    public ScrollDriver scrollDriver;

    /** onItemsAdded. */
    public void X(int positionStart, int itemCount) {
    }

    /** onItemsRemoved. */
    public void a0(int positionStart, int itemCount) {
    }

    /** onItemsUpdated. */
    public void b0(int positionStart, int itemCount) {
    }

    /** onItemsMoved. */
    public void Z(int from, int to) {
    }

    /** onInitializeAccessibilityEvent: whether the list can scroll, and how many items it has. */
    public void T(AccessibilityEvent event) {
        event.setScrollable(b.canScrollVertically(-1) || b.canScrollVertically(1));
        event.setItemCount(b.g0.getItemCount());
    }

    /** onInitializeAccessibilityNodeInfo: offers scrolling back and forward where the list can go. */
    public void U(Recycler recycler, RecyclerView.State state, AccessibilityNodeInfoCompat info) {
        if (b.canScrollVertically(-1)) {
            info.a.addAction(ACTION_SCROLL_BACKWARD);
            info.a.setScrollable(true);
        }
        if (b.canScrollVertically(1)) {
            info.a.addAction(ACTION_SCROLL_FORWARD);
            info.a.setScrollable(true);
        }
    }

    /** performAccessibilityAction: scrolls a page forward or back; true when the list moved. */
    public boolean h0(Recycler recycler, RecyclerView.State state, int action, Bundle args) {
        int direction = action == ACTION_SCROLL_FORWARD ? 1 : action == ACTION_SCROLL_BACKWARD ? -1 : 0;
        if (direction == 0) {
            return false;
        }
        int[] consumed = new int[2];
        b.Y(0, direction * b.getHeight(), consumed);
        return consumed[1] != 0;
    }
}
