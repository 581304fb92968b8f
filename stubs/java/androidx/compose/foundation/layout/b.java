// Stand-in for PaddingKt (minified): padding in its forms, and a (wrapContentHeight-like, no argument).
package androidx.compose.foundation.layout;

import unnamed.ModifierNode;
import unnamed.xs0;

public final class b {
    /** The modifier with its content not forced to a size. */
    public static ModifierNode a(xs0 modifier) {
        return ModifierNode.with(modifier, "wrapContent", null);
    }

    /** padding(all) */
    public static ModifierNode c(xs0 modifier, float all) {
        return ModifierNode.with(modifier, "padding", new float[] {all, all, all, all});
    }

    /** padding(horizontal, vertical) */
    public static ModifierNode d(xs0 modifier, float horizontal, float vertical) {
        return ModifierNode.with(modifier, "padding", new float[] {horizontal, vertical, horizontal, vertical});
    }

    /** padding with one value; defaults marks the sides left at their default. */
    public static ModifierNode e(xs0 modifier, float value, int defaults) {
        return ModifierNode.with(modifier, "padding", new float[] {value, defaults});
    }

    /** padding with three values; defaults marks the sides left at their default. */
    public static ModifierNode f(xs0 modifier, float first, float second, float third, int defaults) {
        return ModifierNode.with(modifier, "padding", new float[] {first, second, third, defaults});
    }
}
