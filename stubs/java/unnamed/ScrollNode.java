// Stand-in for Compose's SemanticsNode as a scroll-capture candidate holds it; SemanticsTreeNode implements it.
package unnamed;

public interface ScrollNode {
}
