// Stand-in for LazyListState as a lazy list's measuring reads it: the item animator.
package unnamed;

public final class ListStateHolder {
    public final androidx.compose.foundation.lazy.layout.a itemAnimator = new androidx.compose.foundation.lazy.layout.a();
}
