// Stand-in for androidx.recyclerview.widget.ChildHelper: the children of a RecyclerView, with the ones
// hidden from the layout manager (g). The app's files also use it as a plain list to add to.
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class ChildHelper {
    /** All children, hidden ones included, in order. */
    public final ArrayList<View> children = new ArrayList<>();
    /** The hidden children. */
    public final ArrayList<View> g = new ArrayList<>();

    /** The number of children the layout manager sees (the hidden ones left out). */
    public int E() {
        return children.size() - g.size();
    }

    /** The index-th child the layout manager sees. */
    public View D(int index) {
        int seen = -1;
        for (View child : children) {
            if (!g.contains(child) && ++seen == index) {
                return child;
            }
        }
        return null;
    }

    /** Adds a child at the end. */
    public void add(Object child) {
        children.add((View) child);
    }
}
