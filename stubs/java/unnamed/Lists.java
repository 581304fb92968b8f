// Stand-in for kotlin's Iterable.take(n).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Lists {
    public static List take(List list, int count) {
        // A negative count throws IndexOutOfBoundsException, where Kotlin throws
        // IllegalArgumentException.
        return new ArrayList(list.subList(0, Math.min(count, list.size())));
    }
}
