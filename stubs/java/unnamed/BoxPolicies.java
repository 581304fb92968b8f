// Stand-in for the Box measure policy (maybeCachedBoxMeasurePolicy).
package unnamed;

public final class BoxPolicies {
    public static LayoutPolicy boxMeasurePolicy(Object alignment, boolean propagateMinConstraints) {
        return LayoutPolicy.box(alignment);
    }

}
