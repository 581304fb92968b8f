// Stand-in for com.google.android.material.shape.MaterialShapeDrawable's path listener state: the recorded corner
// and edge paths and which of the eight are still valid.
package unnamed;

import java.util.BitSet;

public final class ShapeState {
    public final BitSet validFlags = new BitSet(8);
    public final PathSegment[] cornerPaths = new PathSegment[4];
    public final PathSegment[] edgePaths = new PathSegment[4];
}
