// Stand-in for Compose's Arrangement.Vertical: positions children along a column.
package unnamed;

public interface VerticalArrangement extends SpacingProvider {
    void arrangeVertically(int totalSize, MeasureContext placeables, int[] sizes, int[] outPositions);
}
