// Stands in for kotlin.collections.EmptyMap, here the empty map of router hops (host to hop list).
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class EmptyHops {
    public static final Map EMPTY = Collections.emptyMap();

    private EmptyHops() {
    }
}
