// Stand-in for androidx.recyclerview.widget.RecyclerView.ItemAnimator.
package unnamed;

public abstract class ItemAnimatorBase {
    /** dispatchAnimationFinished: the holder may be recycled again. */
    public void dispatchFinished(ViewHolder holder) {
        holder.n(true);
    }
}
