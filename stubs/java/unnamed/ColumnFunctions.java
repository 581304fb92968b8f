// Stand-in for the Column measure policy (columnMeasurePolicy).
package unnamed;

public final class ColumnFunctions {
    public static LayoutPolicy column(Object arrangement, Object alignment, tq composer, int changed) {
        return LayoutPolicy.column(arrangement, alignment);
    }

}
