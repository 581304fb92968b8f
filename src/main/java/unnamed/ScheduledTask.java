/*
 * Under the scheduler's lock, it confirms it is still the current task, then takes and clears the
 * request so it runs at most once, and runs it outside the lock.
 */
package unnamed;

/** The main-thread task of a DeliveryScheduler: takes the latest request and runs it. */
public final class ScheduledTask implements Runnable {
    public final DeliveryScheduler scheduler;
    public final long generation;

    public ScheduledTask(DeliveryScheduler scheduler, long generation) {
        this.scheduler = scheduler;
        this.generation = generation;
    }

    @Override
    public final void run() {
        Runnable request;
        synchronized (scheduler.lock) {
            // A task from an older generation, one that has been replaced by a newer task, or any
            // task after shutdown does nothing.
            if (scheduler.shutDown || scheduler.generation != generation || scheduler.pendingTask != this) {
                return;
            }
            request = scheduler.activeRequest;
            scheduler.activeRequest = null;
            scheduler.pendingTask = null;
            scheduler.scheduled = false;
        }
        if (request != null) {
            request.run();
        }
    }
}
