// Stand-in for Kotlin's PersistentHashMap as the ordered scope set uses it (each put returns a new map).
package unnamed;

import java.util.HashMap;

public final class LinkedKeyMap {
    public static final LinkedKeyMap EMPTY = new LinkedKeyMap(new MapNode(new HashMap()), 0);

    public final MapNode root;
    public final int size;

    public LinkedKeyMap(MapNode root, int size) {
        this.root = root;
        this.size = size;
    }

    public Object get(Object key) {
        return root.entries.get(key);
    }

    public LinkedKeyMap put(Object key, Object value) {
        HashMap copy = new HashMap(root.entries);
        copy.put(key, value);
        return new LinkedKeyMap(new MapNode(copy), copy.size());
    }
}
