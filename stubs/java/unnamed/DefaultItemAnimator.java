// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator under the name RecyclerView casts to; the same type
// as ItemAnimator.
package unnamed;

public class DefaultItemAnimator extends ItemAnimator {
}
