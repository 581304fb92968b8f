// Stand-in for Color(argb) from an int or a long, and materializeModifier, read under the name ColorHelpers.
package unnamed;

public final class ColorHelpers {
    public static long argb(int argb) {
        return IconColors.fromArgb(argb);
    }

    public static long fromLong(long argb) {
        return IconColors.fromArgb((int) argb);
    }

    public static ModifierNode materialize(tq composer, xs0 modifier) {
        return ModifierUtils.materialize(composer, modifier);
    }
}
