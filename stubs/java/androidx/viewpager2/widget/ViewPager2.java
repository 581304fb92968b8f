// Stand-in for androidx.viewpager2.widget.ViewPager2: current page g, user input enabled u, and the
// accessibility provider w that knows its pager as w.g.
package androidx.viewpager2.widget;

import android.content.Context;
import android.view.ViewGroup;

import unnamed.PagerRecyclerView;

public class ViewPager2 extends ViewGroup {
    public final AccessibilityProvider w;
    public final PagerRecyclerView recyclerView;
    public int g;
    public boolean u = true;

    public ViewPager2(Context context) {
        super(context);
        w = new AccessibilityProvider(this);
        recyclerView = new PagerRecyclerView(this, context);
        addView(recyclerView);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        recyclerView.layout(0, 0, r - l, b - t);
    }

    /** ViewPager2.PageAwareAccessibilityProvider. */
    public static final class AccessibilityProvider {
        public final ViewPager2 g;

        public AccessibilityProvider(ViewPager2 pager) {
            this.g = pager;
        }
    }
}
