/*
 * Applies a new DestinationAttribution to the DataPlanStore entry named by a key. The store is
 * saved and its dispatcher notified only when the stored value actually changes.
 */
package unnamed;

import com.draroza.app.DraroZaApp;

import java.util.function.Consumer;

public final class DataPlanUpdater implements Consumer {
    public final DataPlanStore store;
    public final String key;

    public DataPlanUpdater(DataPlanStore store, String key) {
        this.store = store;
        this.key = key;
    }

    @Override
    public final void accept(Object obj) {
        DataPlanStore store = this.store;
        String key = this.key;
        DestinationAttribution attribution = (DestinationAttribution)obj;
        int i = DraroZaApp.DEFAULT_MODE;
        // A null attribution, a blank key, or a key with no entry all return without saving or
        // notifying.
        if (attribution == null) return;
        store.getClass();
        String normalized = SystemServices.nonBlankOrNull(key);
        if (normalized == null) return;
        boolean changed = false;
        // The lookup, comparison, assignment and save all happen under store.lock, so the check
        // and the write are one step for other holders of that lock.
        synchronized (store.lock) {
            TrackedEntry entry = (TrackedEntry)store.entries.get(normalized);
            if (entry == null) return;
            // Equality is judged by equals, so a new but equal attribution causes no save and no
            // dispatch.
            if (entry.attribution.equals(attribution)) {
                changed = false;
            } else {
                entry.attribution = attribution;
                store.save();
                changed = true;
            }
        }
        // notify outside the lock
        if (changed) {
            store.dispatcher.dispatch(store.snapshotNotifier);
        }
    }
}
