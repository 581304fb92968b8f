// Stand-in for androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate.ItemDelegate.
package unnamed;

/**
 * No overrides; the library's ItemDelegate forwards accessibility calls.
 */
public class ItemDelegate extends AccessibilityDelegateCompat {
    public final RecyclerAccessibilityDelegate recyclerViewDelegate;

    public ItemDelegate(RecyclerAccessibilityDelegate recyclerViewDelegate) {
        this.recyclerViewDelegate = recyclerViewDelegate;
    }
}
