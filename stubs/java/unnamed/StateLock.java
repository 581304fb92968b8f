// Stand-in for the androidx.collection.SimpleArrayMap of pending font requests (FontRequestWorker's PENDING_REPLIES).
package unnamed;

public final class StateLock extends BaseArrayMap {
    public StateLock(int capacity) {
        super(capacity);
    }
}
