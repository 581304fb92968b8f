/*
 * Converts a packed color between two color spaces by reading XYZ values from a connector space,
 * optionally scaling them, and handing them to a destination space. The three-argument constructor
 * replaces either space with its RGB form when it matches the given model and computes the scale;
 * transformColor then applies connector, scale and destination in that order.
 */
package unnamed;

public class ColorTransform {
    public final ColorSpace source;
    public final ColorSpace connector;
    public final ColorSpace destination;
    /**
     * Null when no white-point adaptation applies; otherwise three factors for X, Y and Z.
     */
    public final float[] scale;

    public ColorTransform(ColorSpace colorSpace, ColorSpace colorSpace2, int i) {
        this(colorSpace2,
                ColorSpaceUtils.matches(colorSpace.id, 12884901888L) ? ColorConversions.toRgb(colorSpace) : colorSpace,
                ColorSpaceUtils.matches(colorSpace2.id, 12884901888L) ? ColorConversions.toRgb(colorSpace2) : colorSpace2,
                findTransformScale(colorSpace, colorSpace2, i));
    }

    public ColorTransform(ColorSpace colorSpace, ColorSpace colorSpace2, ColorSpace colorSpace3, float[] fArr) {
        this.source = colorSpace;
        this.connector = colorSpace2;
        this.destination = colorSpace3;
        this.scale = fArr;
    }

    /**
     * With intent 3 and exactly one of the two spaces matching model
     * 12884901888L, returns the per-axis ratio of the two white points.
     */
    private static float[] findTransformScale(ColorSpace colorSpace, ColorSpace colorSpace2, int i) {
        float[] defaultWhitePoint = ColorConversions.defaultWhitePoint;
        if (i != 3) {
            return null;
        }
        boolean sourceMatches = ColorSpaceUtils.matches(colorSpace.id, 12884901888L);
        boolean destinationMatches = ColorSpaceUtils.matches(colorSpace2.id, 12884901888L);
        if (sourceMatches == destinationMatches) {
            return null;
        }
        WhitePointXy whitePoint = ((RgbColorSpace) (sourceMatches ? colorSpace : colorSpace2)).whitePoint;
        // Only one side is the matching RGB space, so that side uses its own white point and the
        // other the default; with the source matching, each factor is the source white point
        // divided by the default one.
        float[] sourceXyz = sourceMatches ? whitePoint.toXyz() : defaultWhitePoint;
        float[] destinationXyz = destinationMatches ? whitePoint.toXyz() : defaultWhitePoint;
        return new float[]{sourceXyz[0] / destinationXyz[0], sourceXyz[1] / destinationXyz[1], sourceXyz[2] / destinationXyz[2]};
    }

    public long transformColor(long color) {
        float fRed = ColorComponents.red(color);
        float fGreen = ColorComponents.green(color);
        float fBlue = ColorComponents.blue(color);
        float fAlpha = ColorComponents.alpha(color);
        ColorSpace connector = this.connector;
        long xyPacked = connector.toXy(fRed, fGreen, fBlue);
        // The x and y values are packed as float bits in the high and low halves.
        float fX = Float.intBitsToFloat((int) (xyPacked >> 32));
        float fY = Float.intBitsToFloat((int) (xyPacked & 0xffffffffL));
        // Z comes from a separate call on the same connector and the same red, green and blue
        // inputs.
        float fZ = connector.toZ(fRed, fGreen, fBlue);
        float[] fArr = this.scale;
        if (fArr != null) {
            fX *= fArr[0];
            fY *= fArr[1];
            fZ *= fArr[2];
        }
        // Alpha is not scaled here; it goes to fromXyza together with the source space.
        return this.destination.fromXyza(fX, fY, fZ, fAlpha, this.source);
    }
}
