// Stand-in for the Row measure policy (rowMeasurePolicy).
package unnamed;

public final class RowFunctions {
    public static LayoutPolicy row(Object arrangement, Object alignment, tq composer, int changed) {
        return LayoutPolicy.row(arrangement, alignment);
    }

}
