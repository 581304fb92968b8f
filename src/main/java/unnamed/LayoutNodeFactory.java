/*
 * Holds everything needed to build one Compose layout node that hosts an Android view, and hands
 * it all to a ViewFactoryHolder when createLayoutNode runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.viewinterop.ViewFactoryHolder;

public final class LayoutNodeFactory extends ArityLambda implements ViewFactory {
    public final Context context;
    public final Painter parentContext;
    public final CompositionContext compositionContext;
    public final SaveableRegistry saveableRegistry;
    public final int key;
    public final View view;

    public LayoutNodeFactory(Context context, Painter parentContext, CompositionContext compositionContext, SaveableRegistry saveableRegistry, int key, View view) {
        super(0);
        this.context = context;
        this.parentContext = parentContext;
        this.compositionContext = compositionContext;
        this.saveableRegistry = saveableRegistry;
        this.key = key;
        this.view = view;
    }

    @Override
    public final Object createLayoutNode() {
        View view = this.view;
        // getClass acts as a null check, so a null view throws before the holder is built.
        view.getClass();
        // The stored view must be an AndroidComposeView, or the cast throws ClassCastException;
        // only the holder's layout node is returned.
        return new ViewFactoryHolder<>(this.context, this.parentContext, this.compositionContext, this.saveableRegistry, this.key, (AndroidComposeView) view).getLayoutNode();
    }
}
