// Stand-in for SizeKt (minified): fillMaxWidth (a), fillMaxHeight (b), fillMaxSize (c), height, size, width.
package androidx.compose.foundation.layout;

import unnamed.ModifierNode;
import unnamed.xs0;

/**
 * Supplies fill and fixed-size modifiers as named nodes carrying their dp values.
 */
public final class c {
    public static final FillElement a = new FillElement("fillMaxWidth", 1.0f);
    public static final FillElement b = new FillElement("fillMaxHeight", 1.0f);
    public static final FillElement c = new FillElement("fillMaxSize", 1.0f);

    /** height(dp) */
    public static ModifierNode c(xs0 modifier, float height) {
        return ModifierNode.with(modifier, "height", height);
    }

    /** size(dp) */
    public static ModifierNode e(xs0 modifier, float size) {
        return ModifierNode.with(modifier, "size", size);
    }

    /** width(dp) */
    public static ModifierNode g(xs0 modifier, float width) {
        return ModifierNode.with(modifier, "width", width);
    }
}
