package unnamed;

import java.util.LinkedHashMap;

public final class LruCacheHolder {
    public final LinkedHashMap entries;

    public LruCacheHolder(byte mode) {
        // Mode 1 keeps insertion order; any other mode keeps access order.
        switch (mode) {
            case 1:
                this.entries = new LinkedHashMap();
                break;
            default:
                // Access order moves each read entry to the end, so the first entry is always the
                // least recently used.
                this.entries = new LinkedHashMap(0, 0.75F, true);
                break;
        }
    }
}
