// Stand-in for a LayoutNode as the attachment check reads it: its owner, parent and layout delegate.
package unnamed;

public class TreeNode {
    /** The view the node is attached to, or null when detached. */
    public Object owner;
    public TreeNode parentNode;
    public final Delegate layoutDelegate = new Delegate();

    /** LayoutNodeLayoutDelegate: whether the node is placed. */
    public static final class Delegate {
        public boolean isPlaced;
    }

    public TreeNode parent() {
        return parentNode;
    }
}
