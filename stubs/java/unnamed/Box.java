// Stand-in for the Column measure policy (columnMeasurePolicy), read under the name Box.
package unnamed;

public final class Box {
    public static LayoutPolicy measurePolicy(Object arrangement, Object alignment, tq composer, int changed) {
        return LayoutPolicy.column(arrangement, alignment);
    }

}
