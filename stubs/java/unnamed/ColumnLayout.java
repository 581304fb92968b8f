// Stand-in for the Column measure policy (columnMeasurePolicy).
package unnamed;

public final class ColumnLayout {
    public static LayoutPolicy columnMeasurePolicy(Object arrangement, Object alignment, tq composer, int changed) {
        // A new policy is built on each call and the composer is ignored; Compose remembers it
        // instead.
        return LayoutPolicy.column(arrangement, alignment);
    }

    public static LayoutPolicy measurePolicy(Object arrangement, Object alignment, tq composer, int changed) {
        return LayoutPolicy.column(arrangement, alignment);
    }

}
