// Stand-in for the Row measure policy (rowMeasurePolicy).
package unnamed;

/**
 * Unlike Compose, nothing is remembered in composer.
 */
public final class RowLayouts {
    public static LayoutPolicy rowMeasurePolicy(Object arrangement, Object alignment, tq composer, int changed) {
        return LayoutPolicy.row(arrangement, alignment);
    }

    public static LayoutPolicy measurePolicy(Object arrangement, Object alignment, tq composer, int changed) {
        return LayoutPolicy.row(arrangement, alignment);
    }

}
