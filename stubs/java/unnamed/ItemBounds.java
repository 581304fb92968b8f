// Stand-in for androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo: where an item was, left a
// and top b.
package unnamed;

public final class ItemBounds {
    public int a;
    public int b;
}
