// Stand-in for com.google.android.material.shape.ShapePath: the outline of one corner or edge, from a start
// point and angle to an end point and angle, with the operations that draw it. The app's Compose path
// (IconPath, PlatformPath) extends it.
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class ShapePath {
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float startAngle;
    /** The operations drawing the outline, in order; each applies itself to a path. */
    public final List<Operation> operations = new ArrayList<>();

    /** One drawing step of the outline. */
    public interface Operation {
        void applyToPath(Matrix transform, Path path);
    }

    /** Starts over at (startX, startY) heading along shadowStartAngle, with no operations. */
    public final void reset(float startX, float startY, float shadowStartAngle, float shadowSweepAngle) {
        this.startX = startX;
        this.startY = startY;
        this.endX = startX;
        this.endY = startY;
        this.startAngle = shadowStartAngle;
        operations.clear();
    }

    public final void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    /** Draws the operations, each through transform, into path. */
    public final void applyToPath(Matrix transform, Path path) {
        for (Operation operation : operations) {
            operation.applyToPath(transform, path);
        }
    }
}
