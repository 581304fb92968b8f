// Stand-in for androidx.recyclerview.widget.RecyclerView under its minified members: layout manager o, child
// helper h, recycler e, state g0, item animator L, edge glows H (left), I (top), J (right), K (bottom).
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.EdgeEffect;

import java.util.ArrayList;

import unnamed.ChildHelper;
import unnamed.DefaultItemAnimator;
import unnamed.ItemAnimatorBase;
import unnamed.LayoutManager;
import unnamed.PrefetchRegistry;
import unnamed.PrefetchScheduler;
import unnamed.Recycler;
import unnamed.RecyclerAccessibilityDelegate;
import unnamed.ViewHolder;

public class RecyclerView extends ViewGroup {
    /** The quintic ease-out of flings and smooth scrolls (sQuinticInterpolator). */
    public static final Interpolator y0 = t -> {
        t -= 1f;
        return t * t * t * t * t + 1f;
    };

    public final Recycler e = new Recycler();
    public final ChildHelper h = new ChildHelper();
    public LayoutManager o;
    /** The adapter. */
    public Object n;
    /** The item decorations. */
    public final ArrayList p = new ArrayList();
    public final State g0 = new State();
    public ItemAnimatorBase L = new DefaultItemAnimator();
    public PrefetchScheduler e0;
    public final PrefetchRegistry f0 = new PrefetchRegistry();
    /** Scratch pair for nested scrolling. */
    public final int[] s0 = new int[2];
    public EdgeEffect H;
    public EdgeEffect I;
    public EdgeEffect J;
    public EdgeEffect K;
    /** Items were added or removed (j0), or changed (k0), since the last layout. */
    public boolean j0;
    public boolean k0;
    public int scrollState;

    public RecyclerView(Context context) {
        super(context);
        setAccessibilityDelegate(new RecyclerAccessibilityDelegate(this));
    }

    /** getChildViewHolderInt under its minified name. */
    public static ViewHolder I(View child) {
        ViewGroup.LayoutParams params = child == null ? null : child.getLayoutParams();
        return params instanceof unnamed.LayoutParams ? ((unnamed.LayoutParams) params).viewHolder : null;
    }

    /** awakenScrollBars, which is protected, for the fling. */
    public static boolean d(RecyclerView recyclerView) {
        return recyclerView.awakenScrollBars();
    }

    public LayoutManager getLayoutManager() {
        return o;
    }

    public void setScrollState(int state) {
        scrollState = state;
    }

    /** hasPendingAdapterUpdates under its minified name. */
    public boolean K() {
        return j0 || k0;
    }

    /** consumePendingUpdateOperations under its minified name: pending updates ask for a layout. */
    public void l() {
        if (K()) {
            requestLayout();
        }
    }

    /** postAnimationRunner under its minified name. */
    public void S() {
        postInvalidateOnAnimation();
    }

    /** addAnimatingView under its minified name: the holder's view stays a child while it animates. */
    public void f(ViewHolder holder) {
        if (holder.a.getParent() != this) {
            addView(holder.a);
        }
    }

    /** dispatchChildDetached under its minified name: the stand-in has no adapter or listeners to tell. */
    public void n(View child) {
    }

    /** dispatchNestedPreScroll with a scroll type, under its minified name. */
    public boolean r(int dx, int dy, int type, int[] consumed, int[] offsetInWindow) {
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    /** dispatchNestedScroll with a scroll type, under its minified name. */
    public void s(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    /** stopNestedScroll with a scroll type, under its minified name. */
    public void d0(int type) {
        stopNestedScroll();
    }

    /** considerReleasingGlowsOnScroll under its minified name: scrolling away from an edge releases its glow. */
    public void k(int dx, int dy) {
        boolean released = release(H, dx > 0) | release(J, dx < 0) | release(I, dy > 0) | release(K, dy < 0);
        if (released) {
            postInvalidateOnAnimation();
        }
    }

    private static boolean release(EdgeEffect glow, boolean away) {
        if (glow == null || glow.isFinished() || !away) {
            return false;
        }
        glow.onRelease();
        return glow.isFinished();
    }

    /** scrollStep under its minified name: the children move by the whole step, which counts as consumed. */
    public void Y(int dx, int dy, int[] consumed) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(-dx);
            getChildAt(i).offsetTopAndBottom(-dy);
        }
        consumed[0] = dx;
        consumed[1] = dy;
    }

    /** dispatchOnScrolled under its minified name. */
    public void t(int dx, int dy) {
        int scrollX = getScrollX();
        int scrollY = getScrollY();
        onScrollChanged(scrollX, scrollY, scrollX - dx, scrollY - dy);
    }

    /** ensureBottomGlow. */
    public void u() {
        if (K == null) {
            K = glow(getMeasuredWidth(), getMeasuredHeight());
        }
    }

    /** ensureLeftGlow. */
    public void v() {
        if (H == null) {
            H = glow(getMeasuredHeight(), getMeasuredWidth());
        }
    }

    /** ensureRightGlow. */
    public void w() {
        if (J == null) {
            J = glow(getMeasuredHeight(), getMeasuredWidth());
        }
    }

    /** ensureTopGlow. */
    public void x() {
        if (I == null) {
            I = glow(getMeasuredWidth(), getMeasuredHeight());
        }
    }

    private EdgeEffect glow(int width, int height) {
        EdgeEffect glow = new EdgeEffect(getContext());
        glow.setSize(width, height);
        return glow;
    }

    /** The child helper follows the children, in their order. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        h.children.add(indexOfChild(child), child);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        h.children.remove(child);
        h.g.remove(child);
    }

    /** Laying out is the layout manager's; a layout consumes the pending updates. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        j0 = false;
        k0 = false;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new unnamed.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** RecyclerView.State: the item count, and f, whether the structure changed since the last layout. */
    public static class State {
        public boolean f;
        public int itemCount;

        public int getItemCount() {
            return itemCount;
        }
    }
}
