// Stand-in for Compose's Arrangement.Horizontal: positions children along a row.
package unnamed;

public interface HorizontalArrangement extends SpacingProvider {
    void arrangeHorizontally(MeasureContext placeables, int totalSize, int[] sizes, LayoutDirectionMode layoutDirection, int[] outPosition);
}
