// Stand-in for the layout a node gives.
package unnamed;

public interface LayoutSpec {
}
