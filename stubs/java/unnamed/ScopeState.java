// Stand-in for Kotlin's PersistentOrderedSet: first and last key and the links map.
package unnamed;

public final class ScopeState {
    public final Object firstKey;
    public final Object lastKey;
    public final LinkedKeyMap map;

    public ScopeState(Object firstKey, Object lastKey, LinkedKeyMap map) {
        this.firstKey = firstKey;
        this.lastKey = lastKey;
        this.map = map;
    }
}
