// Stand-in for Color's component getters on a packed sRGB colour (ARGB in the high 32 bits).
package unnamed;

public final class ColorComponents {
    public static float red(long color) {
        return ((IconColors.toArgb(color) >> 16) & 0xff) / 255.0f;
    }

    public static float green(long color) {
        return ((IconColors.toArgb(color) >> 8) & 0xff) / 255.0f;
    }

    public static float blue(long color) {
        return (IconColors.toArgb(color) & 0xff) / 255.0f;
    }

    public static float alpha(long color) {
        return IconColors.alpha(color);
    }
}
