// Stand-in for the colour space adaptation (ColorSpaceKt.adapt): the stand-in keeps one white point (D50,
package unnamed;

// the connection space's), so a space needs no adapting.
public final class ColorConversions {
    public static final float[] defaultWhitePoint = new WhitePointXy(0.34570f, 0.35850f).toXyz();

    public static ColorSpace toRgb(ColorSpace colorSpace) {
        return colorSpace;
    }
}
