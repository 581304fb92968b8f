// Stand-in for com.google.android.material.shape.ShapePath.ShadowCompatOperation: a recorded part of an outline.
package unnamed;

public abstract class PathSegment {
}
