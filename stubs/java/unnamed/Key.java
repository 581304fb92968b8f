// Stand-in for the Compose runtime's StateObject as a derived state's dependency: the object it is keyed by.
package unnamed;

public interface Key {
    default Object keyOf() {
        return this;
    }
}
