/*
 * Supplies accessibility events, node info and actions for a RecyclerView. Each method runs the
 * inherited handling first, then passes the layout manager its part, along with the e and g0
 * fields of the RecyclerView it is attached to. The layout-manager step is skipped while
 * recyclerView.K() is true or no layout manager is set.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final RecyclerView recyclerView;

    public final ItemDelegate itemDelegate;

    public RecyclerAccessibilityDelegate(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.itemDelegate = new ItemDelegate(this);
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        // Only a RecyclerView host gets the layout-manager step; the base event setup above runs
        // for any host.
        if (!(host instanceof RecyclerView)) {
            return;
        }

        RecyclerView rv = (RecyclerView) host;
        if (!recyclerView.K() && rv.getLayoutManager() != null) {
            rv.getLayoutManager().T(event);
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        a.onInitializeAccessibilityNodeInfo(host, info.a);
        // Returning here leaves info with only the base node data set just above.
        if (recyclerView.K() || recyclerView.getLayoutManager() == null) {
            return;
        }

        LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView rv = layoutManager.b;
        layoutManager.U(rv.e, rv.g0, info);
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        // An action the base handling accepts never reaches the layout manager.
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }

        if (recyclerView.K() || recyclerView.getLayoutManager() == null) {
            return false;
        }

        LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView rv = layoutManager.b;
        return layoutManager.h0(rv.e, rv.g0, action, args);
    }
}
