// Stand-in for Compose's geometry Rect (float edges).
package unnamed;

/**
 * Compares by identity, unlike Compose's Rect, a data class equal by its edges.
 */
public final class FloatBounds {
    public static final FloatBounds ZERO = new FloatBounds(0.0F, 0.0F, 0.0F, 0.0F);

    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public FloatBounds(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
