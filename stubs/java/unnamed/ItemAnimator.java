// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator: holders waiting to persist (h), appear (i) or
// move, and those animating.
package unnamed;

import android.view.View;

import java.util.ArrayList;

public class ItemAnimator extends ItemAnimatorHolder {
    public final ArrayList h = new ArrayList();
    public final ArrayList i = new ArrayList();
    public final ArrayList pendingMoves = new ArrayList();
    public final ArrayList addAnimations = new ArrayList();
    public final ArrayList removeAnimations = new ArrayList();
    public boolean finished = true;

    /**
     * animateMove under its minified name: the view is shifted back to where it came from, to animate to its
     * new place; false, and finished at once, when it does not move.
     */
    public boolean g(ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.a;
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        l(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        if (deltaX == 0 && deltaY == 0) {
            dispatchFinished(holder);
            return false;
        }
        view.setTranslationX(-deltaX);
        view.setTranslationY(-deltaY);
        pendingMoves.add(holder);
        return true;
    }

    /** resetAnimation under its minified name. */
    public void l(ViewHolder holder) {
        holder.a.animate().cancel();
    }

    /** dispatchFinishedWhenDone: finished once nothing is waiting or animating. */
    public void finishWhenDone() {
        finished = h.isEmpty() && i.isEmpty() && pendingMoves.isEmpty() && addAnimations.isEmpty() && removeAnimations.isEmpty();
    }
}
