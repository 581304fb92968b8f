// Stand-in for the semantics node of a scrollable container offered for scroll capture.
package unnamed;

public interface ScrollNode {
}
