// Stand-in for androidx.compose.ui.text.style.TextGeometricTransform(scaleX, skewX).
package unnamed;

/**
 * Compares by identity, unlike Compose's class, which compares both values.
 */
public final class GeometricTransform {
    public final float scaleX;
    public final float skewX;

    public GeometricTransform(float scaleX, float skewX) {
        this.scaleX = scaleX;
        this.skewX = skewX;
    }
}
