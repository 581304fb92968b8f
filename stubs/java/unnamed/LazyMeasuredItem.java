// Stand-in for Compose's LazyListMeasuredItem (one measured item of a lazy list); keeps what callers read.
package unnamed;

import java.util.List;

public class LazyMeasuredItem {
    public final int index;
    public final List placeables;
    public final Object key;
    public final Object contentType;

    /**
     * alignment, layoutDirection and animator are the list's Compose settings; nothing reads them
     * back from the item, so they are taken as given and not kept.
     */
    public LazyMeasuredItem(int index, List placeables, Object alignment, Object layoutDirection, int beforePadding,
            int afterPadding, int itemSpacing, long mainAxisSpacing, Object key, Object contentType, Object animator,
            long constraints) {
        this.index = index;
        this.placeables = placeables;
        this.key = key;
        this.contentType = contentType;
    }
}
