package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The engine's tracked destinations as the attribution updater sees them: entries by address
 * under lock; save() publishes them, and snapshotNotifier, dispatched on the main thread, tells the
 * listeners. AccountingEngine is the one implementation.
 */
public abstract class DataPlanStore {
    public final Object lock = new Object();
    public final Map<String, TrackedEntry> entries = new LinkedHashMap<>();
    public final DeliveryScheduler dispatcher;
    public final Runnable snapshotNotifier = this::notifyListeners;

    protected DataPlanStore(DeliveryScheduler dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** Publishes the entries as the current snapshot; called with lock held. */
    public abstract void save();

    /** Publishes and hands the current snapshot to every listener; runs on the main thread. */
    public abstract void notifyListeners();
}
