/*
 * Zero-argument action over a ViewFactoryHolder whose kind byte picks one of six behaviours in
 * invoke(); only kind 2 returns something other than EmptyResult.INSTANCE.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import androidx.compose.ui.viewinterop.AndroidViewHolder;
import androidx.compose.ui.viewinterop.ViewFactoryHolder;

public final class ViewHolderAction extends ArityLambda implements ViewFactory {

    public final ViewFactoryHolder holder;
    public final byte kind;

    public ViewHolderAction(ViewFactoryHolder holder, byte kind) {
        super(0);
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        EmptyResult result = EmptyResult.INSTANCE;
        ViewFactoryHolder holder = this.holder;
        switch (kind) {
            case 0: {
                holder.getLayoutNode().z();
                return result;
            }
            case 1:
                // Calls observeReads only when h is true, the holder is attached to a window, and
                // its view's direct parent is the holder itself.
                if (holder.h && holder.isAttachedToWindow() && holder.getView().getParent() == holder) {
                    AndroidViewHolder.h(holder).observeReads(holder, HolderCallbacks.updateOnCommit, holder.getUpdate());
                }
                return result;
            case 2: {
                // Saves holder.A's view hierarchy state into a fresh SparseArray and returns that
                // array to the caller.
                SparseArray array = new SparseArray();
                holder.A.saveHierarchyState(array);
                return array;
            }
            case 3: {
                View view = holder.A;
                // The release block receives holder.A before l() runs.
                holder.getReleaseBlock().invoke(view);
                holder.l();
                return result;
            }
            case 4: {
                View view = holder.A;
                holder.getResetBlock().invoke(view);
                return result;
            }
            // Any kind other than 0 to 4 runs the update block.
            default: {
                View view = holder.A;
                holder.getUpdateBlock().invoke(view);
                return result;
            }
        }
    }
}
