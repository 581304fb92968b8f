// Stand-in for the fling behavior a scrollable node scrolls with (foundation's FlingBehavior).
package unnamed;

public interface ScrollSource {
}
