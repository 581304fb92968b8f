// Stand-in for GraphicsLayerModifierKt (minified): a is Modifier.graphicsLayer(block).
package androidx.compose.ui.graphics;

import unnamed.ArgCallback;
import unnamed.ModifierNode;
import unnamed.xs0;

public final class a {
    public static ModifierNode a(xs0 modifier, ArgCallback block) {
        return ModifierNode.with(modifier, "graphicsLayer", block);
    }
}
