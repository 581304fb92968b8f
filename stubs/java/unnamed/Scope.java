// Stand-in for a semantics property receiver: keys set to values.
package unnamed;

public interface Scope {
    default void put(Object key, Object value) {
    }
}
