// Stand-in for androidx.compose.ui.viewinterop.ViewFactoryHolder: makes the view with the factory, holds it
// filling itself, and is the hosted view of its layout node, so the ComposeView shows it as a child.
package androidx.compose.ui.viewinterop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.AndroidComposeView;

import unnamed.ArgCallback;
import unnamed.CompositionContext;
import unnamed.EmptyResult;
import unnamed.Painter;
import unnamed.SaveableRegistry;
import unnamed.UiNode;
import unnamed.ViewHolderAction;

public class ViewFactoryHolder<T extends View> extends AndroidViewHolder {
    /** The hosted view. */
    public final T A;
    /** Whether the update block runs under read observation (once the holder is in the tree). */
    public boolean h = true;
    private final UiNode layoutNode = new UiNode();
    private ArgCallback updateBlock = NO_OP;
    private ArgCallback resetBlock = NO_OP;
    private ArgCallback releaseBlock = NO_OP;

    private static final ArgCallback NO_OP = new ArgCallback() {
        @Override
        public Object invoke(Object view) {
            return EmptyResult.INSTANCE;
        }
    };

    @SuppressWarnings("unchecked")
    public ViewFactoryHolder(Context context, Painter factory, CompositionContext parentContext, SaveableRegistry saveableRegistry, int key, AndroidComposeView owner) {
        super(context);
        A = (T) factory.invoke(context);
        if (A.getParent() != null) {
            ((ViewGroup) A.getParent()).removeView(A);
        }
        addView(A, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layoutNode.view = this;
    }

    public final UiNode getLayoutNode() {
        return layoutNode;
    }

    public final T getView() {
        return A;
    }

    public final ArgCallback getUpdateBlock() {
        return updateBlock;
    }

    public final void setUpdateBlock(ArgCallback block) {
        updateBlock = block;
        getUpdate().invoke();
    }

    public final ArgCallback getResetBlock() {
        return resetBlock;
    }

    public final ArgCallback getReleaseBlock() {
        return releaseBlock;
    }

    /** Runs the update block on the view. */
    public final ViewHolderAction getUpdate() {
        return new ViewHolderAction(this, (byte) 5);
    }

    /** Lets the view go once the release block has run. */
    public final void l() {
        removeAllViews();
    }
}
