// Stand-in for the Compose runtime's RecomposeScopeImpl: the scope of one restart group.
package unnamed;

public class RestartScope extends ScopeUpdate {
    public int flags;
    /** The group the scope belongs to. */
    public final Object anchor;

    public RestartScope(Object anchor) {
        this.anchor = anchor;
    }

    public final boolean isValid() {
        return !((tq.Group) anchor).removed;
    }
}
