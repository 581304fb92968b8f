// Stand-in for com.google.android.material.shape.CornerTreatment: the default, a sharp corner.
package unnamed;

public class CornerTreatment {
    /** A sharp corner is a point: the path starts and ends at the corner, heading up. */
    public void getCornerPath(ShapePath shapePath, float interpolation, float size) {
        shapePath.reset(0f, 0f, 270f, 0f);
    }
}
