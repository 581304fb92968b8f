// Stand-in for androidx.compose.ui.node.NodeCoordinator: the layout coordinates of one node, in a chain
// from the outermost coordinator inwards. Nothing is laid out here.
package unnamed;

public abstract class LayoutCoordinator implements LayoutCoords {
    /** The coordinator of the parent node's content. */
    public LayoutCoordinator parentCoordinator;
}
