package unnamed;

/**
 * Shared static helpers that several parts of the app call under this name.
 */
public class ColorUtils {

    /** Color(0xAARRGGBB) */
    public static long argbColor(long argb) {
        return IconColors.fromArgb((int) argb);
    }

    public static long toColor(long argb) {
        return argbColor(argb);
    }

    /** IntSize(width, height): width in the high 32 bits, height in the low 32. */
    public static long packSize(int width, int height) {
        return ((long) width << 32) | (height & 0xffffffffL);
    }

    /** Canvas(modifier, onDraw): a node that would draw with onDraw; nothing draws here. */
    public static void canvas(xs0 modifier, ArgCallback onDraw, tq composer, int changed) {
        NodeUpdater.leaf(composer, SpacerPolicy.INSTANCE, ModifierNode.with(modifier, "draw", onDraw));
    }

    public static void drawCanvas(xs0 modifier, ArgCallback onDraw, tq composer, int changed) {
        canvas(modifier, onDraw, composer, changed);
    }

    public static ModifierNode materialize(tq composer, xs0 modifier) {
        return ModifierUtils.materialize(composer, modifier);
    }

    public static ModifierNode materializeModifier(tq composer, xs0 modifier) {
        return ModifierUtils.materialize(composer, modifier);
    }
}
