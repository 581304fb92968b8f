// Stand-in for com.google.android.material.shape.CornerSize: a corner size that may depend on the bounds.
package unnamed;

import android.graphics.RectF;

public class CornerSize {
    public final float size;

    public CornerSize(float size) {
        this.size = size;
    }

    /** An absolute size, the same for any bounds. */
    public float calculateSize(RectF bounds) {
        return size;
    }
}
