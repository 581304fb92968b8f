// Stand-in for Compose's LazyLayoutKeyIndexMap: the position of an item key in a lazy list.
package unnamed;

public interface PositionLookup {
    int positionOf(Object key);
}
