// Stand-in for the Column measure policy (columnMeasurePolicy).
package unnamed;

public final class ColumnLayouts {
    public static LayoutPolicy columnMeasurePolicy(Object arrangement, Object alignment, tq composer, int changed) {
        return LayoutPolicy.column(arrangement, alignment);
    }

}
