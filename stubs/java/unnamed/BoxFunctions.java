// Stand-in for the Box measure policy (maybeCachedBoxMeasurePolicy).
package unnamed;

public final class BoxFunctions {
    public static LayoutPolicy boxMeasure(Object alignment, boolean propagateMinConstraints) {
        return LayoutPolicy.box(alignment);
    }

}
