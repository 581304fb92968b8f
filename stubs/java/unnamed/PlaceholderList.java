// Stand-in for the list of text placeholders (inline content); the label text has none.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class PlaceholderList {
    public static final List EMPTY = Collections.emptyList();
}
