/*
 * A RecyclerView tied to its ViewPager2 that reports accessibility events for the pager's index g.
 * It accepts touch input only while the pager's flag u is set.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerRecyclerView extends RecyclerView {

    public final ViewPager2 pager;

    public PagerRecyclerView(ViewPager2 pager, Context context) {
        super(context);
        this.pager = pager;
    }

    public CharSequence getAccessibilityClassName() {
        this.pager.w.getClass();
        return super.getAccessibilityClassName();
    }

    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        ViewPager2 page = this.pager;
        // From and to index are both g, so the event covers one position.
        event.setFromIndex(page.g);
        event.setToIndex(page.g);
        event.setSource(this.pager.w.g);
        event.setClassName("androidx.viewpager.widget.ViewPager");
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While u is false, touches are neither intercepted nor consumed here, so they pass on
        // unhandled.
        return this.pager.u ? super.onInterceptTouchEvent(event) : false;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return this.pager.u ? super.onTouchEvent(event) : false;
    }
}
