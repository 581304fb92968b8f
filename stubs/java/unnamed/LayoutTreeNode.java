// Stand-in for androidx.compose.ui.node.LayoutNode as its coordinators read it. Nothing is measured or placed
package unnamed;

// here, so a node has no children or measurables of its own.
public abstract class LayoutTreeNode {
    /** The lookahead root this node's layout caches against, or null. */
    public Object cacheRoot;
    public final Callback chain = new Callback();
    public final LayoutDelegate layoutDelegate = new LayoutDelegate();
    public Policy measurePolicy;

    /** LayoutNodeLayoutDelegate: the node's measure pass. */
    public static final class LayoutDelegate {
        public final MeasurePass measurePass = new MeasurePass();
    }

    /** The node's MeasurePolicy: measures the children into a result. */
    public interface Policy {
        Object measure(LayoutCoordinator scope, java.util.List measurables, long constraints);
    }

    /** The node that answers this node's intrinsic queries (typed by the caller: the coordinators take it as OwnerCandidate). */
    public abstract <T> T intrinsicsOwner();

    public abstract NodeConfig getConfig();

    public abstract AnimationQueue sortedChildren();

    public abstract AnimationQueue children();

    public abstract boolean isPlaced();

    public abstract void hitTestSemantics(long position, HitResultList result, boolean isTouchEvent, boolean isInLayer);

    public abstract java.util.List childMeasurables();
}
