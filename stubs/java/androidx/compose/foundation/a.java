// Stand-in for BackgroundKt / ClickableKt / HoverableKt (minified): background (a), clickable (e, f),
// hoverable (g).
package androidx.compose.foundation;

import unnamed.ActionCallback;
import unnamed.ModifierNode;
import unnamed.xs0;

public final class a {
    /** background(color, shape) */
    public static ModifierNode a(xs0 modifier, long color, Object shape) {
        return ModifierNode.with(modifier, "background", color);
    }

    /** clickable(onClick): a click on the node runs onClick. */
    public static ModifierNode e(xs0 modifier, ActionCallback onClick) {
        return ModifierNode.with(modifier, "click", onClick);
    }

    /** clickable(interactionSource, indication, onClick) */
    public static ModifierNode f(xs0 modifier, Object interactionSource, ActionCallback onClick) {
        return ModifierNode.with(modifier, "click", onClick);
    }

    /** hoverable(interactionSource) */
    public static ModifierNode g(xs0 modifier, Object interactionSource) {
        return ModifierNode.with(modifier, "hoverable", null);
    }
}
