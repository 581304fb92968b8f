// Stand-in for a node of Kotlin's persistent hash map (TrieNode): here one immutable map per node.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class MapNode {
    public final Map entries;

    public MapNode(Map entries) {
        this.entries = entries;
    }

    /** The node without key, this node when key is absent, null when nothing would be left. */
    public MapNode findNode(int hash, Object key, int shift) {
        if (!entries.containsKey(key)) {
            return this;
        }
        if (entries.size() == 1) {
            return null;
        }
        HashMap copy = new HashMap(entries);
        copy.remove(key);
        return new MapNode(copy);
    }
}
