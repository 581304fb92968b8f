// Stand-in for com.google.android.material.shape.EdgeTreatment: the default, a straight edge.
package unnamed;

public class EdgeTreatment {
    public boolean isClipRequired() {
        return false;
    }

    /** Adds nothing: the builder's line to the next corner is the straight edge. */
    public void getEdgePath(float length, float center, float interpolation, ShapePath shapePath) {
    }
}
