// Stand-in for Modifier.Node as the node coordinator keeps its tail: kind flags, the coordinator, and
package unnamed;

// attach (activate) and detach (deactivate).
public abstract class ToggleNode {
    public int flags;
    public LayoutCoordinator coordinator;

    public void activate() {
    }

    public void deactivate() {
    }
}
