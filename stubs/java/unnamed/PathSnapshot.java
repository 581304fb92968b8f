// Stand-in for com.google.android.material.shape.ShapePath's shadow operation: a copy of a corner's or edge's
// path operations with the matrix placing them.
package unnamed;

import android.graphics.Matrix;

import java.util.ArrayList;

public final class PathSnapshot extends PathSegment {
    public final ArrayList operations;
    public final Matrix transform;

    public PathSnapshot(ArrayList operations, Matrix transform) {
        this.operations = operations;
        this.transform = transform;
    }
}
