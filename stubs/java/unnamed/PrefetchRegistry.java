// Stand-in for androidx.recyclerview.widget.GapWorker.LayoutPrefetchRegistryImpl: positions to prefetch (count of
// them in use) and the scroll direction they follow.
package unnamed;

public final class PrefetchRegistry {
    public int[] positions;
    public int count;
    public int dx;
    public int dy;
}
