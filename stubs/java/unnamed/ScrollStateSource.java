// Stand-in for ScrollableState, what Modifier.scrollable scrolls.
package unnamed;

public interface ScrollStateSource {
}
