// Stand-in for androidx.recyclerview.widget.GapWorker: prefetches items ahead of a scroll.
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class PrefetchScheduler {
    /** postFromTraversal: the next prefetch follows this frame's scroll. */
    public void schedule(RecyclerView recyclerView, int dx, int dy) {
        recyclerView.f0.dx = dx;
        recyclerView.f0.dy = dy;
    }
}
