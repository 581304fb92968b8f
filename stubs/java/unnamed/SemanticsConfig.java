// Stand-in for Compose's SemanticsConfiguration: the node's properties by key.
package unnamed;

import java.util.LinkedHashMap;

public final class SemanticsConfig {
    public final LinkedHashMap props = new LinkedHashMap();
}
