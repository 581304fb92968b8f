// Stand-in for colour helpers read under one name: Color(argb) from an int or a long (Compose), lerp,
// and ColorUtils.setAlphaComponent / compositeColors on Android colour ints (AndroidX Core).
package unnamed;

public final class ColorMath {
    public static long fromInt(int argb) {
        return IconColors.fromArgb(argb);
    }

    public static long fromLong(long argb) {
        return IconColors.fromArgb((int) argb);
    }

    /** The colour a fraction of the way from start to stop, each ARGB channel apart. */
    public static long lerp(long start, long stop, float fraction) {
        int a = IconColors.toArgb(start);
        int b = IconColors.toArgb(stop);
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int from = (a >>> shift) & 0xff;
            int to = (b >>> shift) & 0xff;
            result |= Math.round(from + (to - from) * fraction) << shift;
        }
        return IconColors.fromArgb(result);
    }

    public static int withAlpha(int color, int alpha) {
        return (color & 0x00ffffff) | (alpha << 24);
    }

    /** foreground drawn over background (source-over). */
    public static int overlayColor(int foreground, int background) {
        int fa = foreground >>> 24;
        int ba = background >>> 24;
        int a = 0xff - (0xff - fa) * (0xff - ba) / 0xff;
        if (a == 0) {
            return 0;
        }
        int result = a << 24;
        for (int shift = 0; shift < 24; shift += 8) {
            int f = (foreground >>> shift) & 0xff;
            int b = (background >>> shift) & 0xff;
            result |= ((0xff * f * fa + b * ba * (0xff - fa)) / (a * 0xff)) << shift;
        }
        return result;
    }
}
