// Stand-in for Modifier.Node as the node coordinator keeps its tail: kind flags, the coordinator, and
package unnamed;

// attach (activate) and detach (deactivate).
public class ToggleNode {
    public int flags;
    public LayoutCoordinator coordinator;

    /** Called when the node joins the tree. */
    public void activate() {
    }

    /** Called when the node leaves the tree. */
    public void deactivate() {
    }
}
