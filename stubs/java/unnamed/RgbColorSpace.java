// Stand-in for androidx.compose.ui.graphics.colorspace.Rgb: an RGB colour space with its white point.
package unnamed;

public abstract class RgbColorSpace extends bo {
    public final WhitePointXy whitePoint;

    public RgbColorSpace(String name, WhitePointXy whitePoint) {
        super(name, 3L << 32);
        this.whitePoint = whitePoint;
    }
}
