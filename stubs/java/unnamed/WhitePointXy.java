// Stand-in for androidx.compose.ui.graphics.colorspace.WhitePoint: x and y of a white point.
package unnamed;

public final class WhitePointXy {
    public final float x;
    public final float y;

    public WhitePointXy(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** The XYZ of the white point with Y at 1. */
    public float[] toXyz() {
        return new float[] {x / y, 1.0f, (1.0f - x - y) / y};
    }
}
