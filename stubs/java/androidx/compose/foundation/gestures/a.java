// Stand-in for ScrollableKt (minified): a is Modifier.scrollable.
package androidx.compose.foundation.gestures;

import unnamed.ModifierNode;
import unnamed.xs0;

public final class a {
    public static ModifierNode a(xs0 modifier, Object state, Object orientation, Object overscroll, boolean enabled, boolean reverseDirection, Object flingBehavior, Object interactionSource) {
        // Only orientation is kept; Compose's scrollable uses every argument.
        return ModifierNode.with(modifier, "scrollable", orientation);
    }
}
