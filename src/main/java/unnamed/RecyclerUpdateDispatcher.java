/*
 * Applies adapter changes and item animations to a RecyclerView's internal state. dispatchUpdate
 * forwards an UpdateOp to the layout manager. The position helpers scan both the attached
 * children, reached through the ChildHelper rv.h, and the holders in recycler.c, changing holder
 * positions or flags and then setting a flag on the RecyclerView. The two animate methods hand
 * holders to the DefaultItemAnimator stored in rv.L, and removeItemView detaches a child by index.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class RecyclerUpdateDispatcher {
    public final RecyclerView recyclerView;

    public RecyclerUpdateDispatcher(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final void dispatchUpdate(UpdateOp updateOp) {
        byte opType = updateOp.a;
        RecyclerView dispatcherRecyclerView = recyclerView;
        // Forward the update to the layout manager according to its op type
        switch (opType) {
            // Each case passes the op's b and c fields on; a type other than 1, 2, 4 or 8 does
            // nothing.
            case 1:
                dispatcherRecyclerView.o.X(updateOp.b, updateOp.c);
                break;
            case 2:
                dispatcherRecyclerView.o.a0(updateOp.b, updateOp.c);
                break;
            case 4:
                dispatcherRecyclerView.o.b0(updateOp.b, updateOp.c);
                break;
            case 8:
                dispatcherRecyclerView.o.Z(updateOp.b, updateOp.c);
                break;
        }
    }

    public final ViewHolder findViewHolderAtPosition(int position) {
        ViewHolder result = null;
        RecyclerView rv = recyclerView;
        int childCount = rv.h.E();

        for (int i = 0; i < childCount; i++) {
            ViewHolder holder = RecyclerView.I(rv.h.D(i));
            // Holders where h() is true are ignored. A match on a hidden view is kept only until a
            // visible one turns up.
            if (holder != null && !holder.h() && holder.c == position) {
                result = holder;
                // Stop at the first holder whose view is not hidden
                ChildHelper helper = rv.h;
                if (!((ArrayList<?>) helper.g).contains(holder.a)) {
                    break;
                }
            }
        }

        // If the last match is still a hidden view, the method returns null rather than a hidden
        // holder.
        if (result != null) {
            ChildHelper helper = rv.h;
            if (((ArrayList<?>) helper.g).contains(result.a)) {
                result = null;
            }
        }

        return result;
    }

    public final void markRangeChanged(int positionStart, int itemCount) {
        RecyclerView rv = recyclerView;
        int childCount = rv.h.E();

        // Mark the target holders as changed so they are fully rebound in the next layout
        for (int i = 0; i < childCount; i++) {
            View child = rv.h.D(i);
            ViewHolder holder = RecyclerView.I(child);
            if (holder != null && !holder.o()) {
                // The range is half-open: positionStart 3 with itemCount 2 covers positions 3 and
                // 4 only.
                int endPos = positionStart + itemCount;
                if (holder.c >= positionStart && holder.c < endPos) {
                    holder.a(2);
                    holder.a(1024);
                    LayoutParams params = (LayoutParams) child.getLayoutParams();
                    params.c = true;
                }
            }
        }

        // Recycle cached views in the changed range
        Recycler recycler = rv.e;
        int size = recycler.c.size();
        // Walking backwards keeps the indexes still to visit valid if recycler.e(i) removes entry
        // i from the list.
        for (int i = size - 1; i >= 0; i--) {
            ViewHolder holder = (ViewHolder) recycler.c.get(i);
            if (holder != null) {
                int endPos = positionStart + itemCount;
                if (holder.c >= positionStart && holder.c < endPos) {
                    holder.a(2);
                    recycler.e(i);
                }
            }
        }

        rv.k0 = true;
    }

    public final void offsetPositionsForAdd(int positionStart, int itemCount) {
        RecyclerView rv = recyclerView;
        int childCount = rv.h.E();

        for (int i = 0; i < childCount; i++) {
            View child = rv.h.D(i);
            ViewHolder holder = RecyclerView.I(child);
            // Holders at or after positionStart shift by itemCount: adding 3 at position 5 turns 7
            // into 10 and leaves 4 alone.
            if (holder != null && !holder.o() && holder.c >= positionStart) {
                holder.l(itemCount, false);
                rv.g0.f = true;
            }
        }

        // Shift cached views as well
        Recycler recycler = rv.e;
        int size = recycler.c.size();
        for (int i = 0; i < size; i++) {
            ViewHolder holder = (ViewHolder) recycler.c.get(i);
            // Cached holders are shifted with true as the second argument to l, while attached
            // ones above get false.
            if (holder != null && holder.c >= positionStart) {
                holder.l(itemCount, true);
            }
        }

        rv.requestLayout();
        rv.j0 = true;
    }

    public final void moveItemPositions(int fromPosition, int toPosition) {
        RecyclerView rv = recyclerView;
        int childCount = rv.h.E();
        int rangeStart;
        int rangeEnd;
        int inBetweenOffset;

        // Items strictly between the two ends move one step toward the vacated slot. Moving 2 to 5
        // gives offset -1, so 2 becomes 5 and 3..5 become 2..4. Moving 5 to 2 gives +1, so 5
        // becomes 2 and 2..4 become 3..5.
        if (fromPosition < toPosition) {
            rangeStart = fromPosition;
            rangeEnd = toPosition;
            inBetweenOffset = -1;
        } else {
            rangeStart = toPosition;
            rangeEnd = fromPosition;
            inBetweenOffset = 1;
        }

        for (int i = 0; i < childCount; i++) {
            View child = rv.h.D(i);
            ViewHolder holder = RecyclerView.I(child);
            if (holder != null) {
                int pos = holder.c;
                // Both ends of the range are inclusive, so the item already at toPosition shifts
                // too.
                if (pos >= rangeStart && pos <= rangeEnd) {
                    if (pos == fromPosition) {
                        // The moved item jumps to its new position; the items in between shift by one
                        holder.l(toPosition - fromPosition, false);
                    } else {
                        holder.l(inBetweenOffset, false);
                    }
                    rv.g0.f = true;
                }
            }
        }

        // Apply the same offsets to cached views
        Recycler recycler = rv.e;
        int size = recycler.c.size();
        for (int i = 0; i < size; i++) {
            ViewHolder holder = (ViewHolder) recycler.c.get(i);
            if (holder != null) {
                int pos = holder.c;
                if (pos >= rangeStart && pos <= rangeEnd) {
                    if (pos == fromPosition) {
                        holder.l(toPosition - fromPosition, false);
                    } else {
                        holder.l(inBetweenOffset, false);
                    }
                }
            }
        }

        rv.requestLayout();
        rv.j0 = true;
    }

    public final void animateAppearance(ViewHolder holder, ItemBounds preLayoutInfo, ItemBounds postLayoutInfo) {
        holder.n(false);
        RecyclerView rv = recyclerView;
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) rv.L;
        boolean needsRootInvalidation = true;

        // A holder whose position changed animates a move, otherwise it fades in
        if (preLayoutInfo != null) {
            // Only the left (a) and top (b) values are compared. Equal positions take the same
            // fade-in path as missing pre-layout info.
            boolean changed = preLayoutInfo.a != postLayoutInfo.a
                    || preLayoutInfo.b != postLayoutInfo.b;

            if (changed) {
                boolean stillChanged = itemAnimator.g(holder,
                        preLayoutInfo.a, preLayoutInfo.b,
                        postLayoutInfo.a, postLayoutInfo.b);
                // rv.S() is called on this path only when g reports true; the fade-in paths always
                // call it.
                needsRootInvalidation = stillChanged;
            } else {
                itemAnimator.l(holder);
                View view = holder.a;
                // The view is made fully transparent before being queued in itemAnimator.i.
                view.setAlpha(0.0f);
                itemAnimator.i.add(holder);
            }
        } else {
            itemAnimator.l(holder);
            View view = holder.a;
            view.setAlpha(0.0f);
            itemAnimator.i.add(holder);
        }

        if (needsRootInvalidation) {
            rv.S();
        }
    }

    public final void animatePersistence(ViewHolder holder, ItemBounds preLayoutInfo, ItemBounds postLayoutInfo) {
        RecyclerView rv = recyclerView;
        Recycler recycler = rv.e;
        recycler.j(holder);
        rv.f(holder);
        holder.n(false);
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) rv.L;

        // preLayoutInfo must be non-null, since its fields are read unconditionally;
        // postLayoutInfo may be null.
        int left = preLayoutInfo.a;
        int top = preLayoutInfo.b;
        View itemView = holder.a;

        int postLeft, postTop;
        // Without post info, the view's current left and top stand in as the target.
        if (postLayoutInfo == null) {
            postLeft = itemView.getLeft();
            postTop = itemView.getTop();
        } else {
            postLeft = postLayoutInfo.a;
            postTop = postLayoutInfo.b;
        }

        boolean needsRootInvalidation = false;

        // A holder with h() true, or one that did not move, is queued in itemAnimator.h instead of
        // being moved.
        if (holder.h() || (left == postLeft && top == postTop)) {
            itemAnimator.l(holder);
            itemAnimator.h.add(holder);
            needsRootInvalidation = true;
        } else {
            // The view is laid out at its final spot with its size unchanged, and g then animates
            // from the old spot. Going from pre (0,100) to post (0,220) with height 80 lays it out
            // at top 220 and bottom 300.
            itemView.layout(postLeft, postTop, postLeft + itemView.getWidth(), postTop + itemView.getHeight());
            needsRootInvalidation = itemAnimator.g(holder, left, top, postLeft, postTop);
        }

        if (needsRootInvalidation) {
            rv.S();
        }
    }

    public final void removeItemView(int index) {
        RecyclerView rv = recyclerView;
        View view = rv.getChildAt(index);
        // rv.n runs and the animation is cleared only for a child that exists; removeViewAt is
        // called regardless.
        if (view != null) {
            rv.n(view);
            view.clearAnimation();
        }
        rv.removeViewAt(index);
    }
}
