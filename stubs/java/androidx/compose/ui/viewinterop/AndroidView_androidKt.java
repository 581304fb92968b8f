// Stand-in for androidx.compose.ui.viewinterop.AndroidView(factory, modifier, update): a layout node whose
// factory (LayoutNodeFactory) makes a ViewFactoryHolder hosting the view factory makes; update runs on the
// view at each composition.
package androidx.compose.ui.viewinterop;

import android.content.Context;

import androidx.compose.ui.platform.AndroidComposeView;

import unnamed.AndroidLocals;
import unnamed.ArgCallback;
import unnamed.EmptyModifier;
import unnamed.LayoutNodeFactory;
import unnamed.NodeUpdater;
import unnamed.Painter;
import unnamed.SaveableLocals;
import unnamed.SaveableRegistry;
import unnamed.UiNode;
import unnamed.tq;
import unnamed.xs0;

/**
 * Creates or reuses a view-hosting node, applies the modifier and hands update to its holder,
 * ignoring changed and defaults.
 */
public final class AndroidView_androidKt {
    public static void AndroidView(Painter factory, xs0 modifier, ArgCallback update, tq composer, int changed, int defaults) {
        Context context = (Context) composer.consume(AndroidLocals.CONTEXT);
        AndroidComposeView owner = (AndroidComposeView) composer.consume(AndroidLocals.VIEW);
        SaveableRegistry registry = (SaveableRegistry) composer.consume(SaveableLocals.localRegistry);
        LayoutNodeFactory nodeFactory = new LayoutNodeFactory(context, factory, composer.currentCompositionLocalMap(), registry, composer.compoundKeyHash, owner);
        composer.startNode();
        if (composer.inserting) {
            composer.createNode(nodeFactory);
        } else {
            composer.useNode();
        }
        NodeUpdater.set(composer, UiNode.SET_MODIFIER, modifier == null ? EmptyModifier.INSTANCE : modifier);
        ViewFactoryHolder holder = (ViewFactoryHolder) composer.currentNode().view;
        if (update != null) {
            holder.setUpdateBlock(update);
        }
        composer.endGroup(true);
    }
}
