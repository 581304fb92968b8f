// Stand-in for the AndroidX collection (an object array store) built by HttpsFetcher's no-argument constructor.
package unnamed;

public final class ObjectStore {
    public final Object[] values;

    public ObjectStore(int capacity) {
        this.values = new Object[capacity];
    }
}
