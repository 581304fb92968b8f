// Stand-in for Compose's SemanticsNode: configuration, children and the coordinator that lays it out.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SemanticsTreeNode implements ScrollNode {
    public final SemanticsConfig config = new SemanticsConfig();
    public final List children = new ArrayList();
    public LayoutCoordinator coordinator;
    public boolean visible = true;

    public List getChildren(boolean includeReplaced, boolean includeFakes) {
        return children;
    }

    public LayoutCoordinator getCoordinator() {
        return coordinator;
    }
}
