package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The tile providers tried in rotation and the fetcher that reaches them. currentIndex is the
 * provider tried first; a provider that fails hands that place to the next one.
 */
public final class TileSource {
    public static final Map<String, String> headers;

    static {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("Accept", "image/png,image/*;q=0.9");
        map.put("User-Agent", "DraroZa/1.0 (Android)");
        headers = Collections.unmodifiableMap(map);
    }

    public final List<MapTileProvider> providers;
    public final TileUrlFormatter fetcher;
    public final Object lock = new Object();
    public int currentIndex;

    public TileSource(List providers, TileUrlFormatter fetcher) {
        this.providers = providers;
        this.fetcher = fetcher;
    }

    public MapTileProvider currentProvider() {
        synchronized (lock) {
            return providers.get(currentIndex);
        }
    }

    /**
     * After one round that began at startIndex: the provider that answered becomes current; when
     * none did, the one after startIndex is tried first next time. A round that began before
     * another round moved the index leaves it alone.
     */
    public void updateCurrentIndex(int startIndex, int[] tried, int triedCount, int successIndex) {
        synchronized (lock) {
            if (currentIndex != startIndex || providers.isEmpty()) {
                return;
            }
            if (successIndex >= 0) {
                currentIndex = successIndex;
            } else if (triedCount > 0) {
                currentIndex = (startIndex + 1) % providers.size();
            }
        }
    }
}
