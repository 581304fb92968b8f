// Stand-in for the list of text placeholders (inline content) a text layout gets; the label text has none.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class PlaceholderList {
    public static final PlaceholderList EMPTY = new PlaceholderList(Collections.emptyList());

    public final List placeholders;

    public PlaceholderList(List placeholders) {
        this.placeholders = placeholders;
    }
}
