// Stand-in for androidx.recyclerview.widget.RecyclerView.LayoutParams: the child's view holder, and c, whether
// its decoration insets must be measured again.
package unnamed;

import android.view.ViewGroup;

public class LayoutParams extends ViewGroup.MarginLayoutParams {
    public ViewHolder viewHolder;
    public boolean c;

    public LayoutParams(int width, int height) {
        super(width, height);
    }
}
