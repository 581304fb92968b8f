// Stand-in for androidx.recyclerview.widget.RecyclerView.Recycler: scrapped, cached (c) and pooled view holders.
package unnamed;

import java.util.ArrayList;

public final class Recycler {
    public final ArrayList attachedScrap = new ArrayList();
    public final ArrayList c = new ArrayList();
    public final ArrayList pool = new ArrayList();

    /** recycleCachedViewAt under its minified name: the cached holder goes to the pool. */
    public void e(int index) {
        pool.add(c.remove(index));
    }

    /** unscrapView under its minified name. */
    public void j(ViewHolder holder) {
        attachedScrap.remove(holder);
    }
}
