// Stand-in for Modifier helpers read under one name: clip, border, then, materialize (ComposedModifier),
// and kotlin's Intrinsics.areEqual and CharsKt.checkRadix.
package unnamed;

public final class ModifierUtils {
    /** clip(shape) */
    public static ModifierNode clip(xs0 modifier, Object shape) {
        return ModifierNode.with(modifier, "clip", shape);
    }

    /** border(width, color, shape) */
    public static ModifierNode border(xs0 modifier, float width, long color, Object shape) {
        return ModifierNode.with(modifier, "border", color);
    }

    public static ModifierNode then(xs0 modifier, xs0 other) {
        return modifier.then(other);
    }

    /** Composed modifiers are not used here, so a modifier is already in its final form. */
    public static ModifierNode materialize(tq composer, xs0 modifier) {
        return (ModifierNode) modifier;
    }

    public static boolean areEqual(Object first, Object second) {
        return java.util.Objects.equals(first, second);
    }

    public static int checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + Character.MIN_RADIX + ".." + Character.MAX_RADIX);
        }
        return radix;
    }
}
