// Stand-in for the scrollable state a scrollable node scrolls by (ScrollableState).
package unnamed;

public interface ScrollSource {
}
