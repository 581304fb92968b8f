// Stand-in for com.google.android.material.tabs.TabLayout: a scrolling strip of tab views that follows a pager,
// V being the pager's scroll state.
package com.google.android.material.tabs;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class TabLayout extends HorizontalScrollView {
    public final LinearLayout strip;
    public int V;

    public TabLayout(Context context) {
        super(context);
        strip = new LinearLayout(context);
        addView(strip);
    }

    /**
     * setScrollPosition under its minified name: scrolls to position + offset of the way to the next tab and,
     * when asked, selects the tab nearest to it.
     */
    public void h(int position, float offset, boolean updateSelectedTab, boolean updateIndicatorPosition, boolean animate) {
        if (position < 0 || position >= strip.getChildCount()) {
            return;
        }
        View tab = strip.getChildAt(position);
        if (updateIndicatorPosition) {
            scrollTo(tab.getLeft() + Math.round(offset * tab.getWidth()), 0);
        }
        if (updateSelectedTab) {
            int selected = Math.round(position + offset);
            for (int i = 0; i < strip.getChildCount(); i++) {
                strip.getChildAt(i).setSelected(i == selected);
            }
        }
    }
}
