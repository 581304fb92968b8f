package unnamed;

import android.os.Handler;

/**
 * Runs requests on the main thread, merging the ones made before the posted task runs: only the
 * latest request runs. Shutting down bumps the generation, so a task posted earlier does nothing.
 */
public final class DeliveryScheduler {
    public final Object lock = new Object();
    public final MainThreadDispatcher dispatcher = new MainThreadDispatcher();
    public boolean shutDown;
    public long generation;
    public ScheduledTask pendingTask;
    public Runnable activeRequest;
    public boolean scheduled;

    public final void dispatch(Runnable request) {
        ScheduledTask task;
        synchronized (lock) {
            if (shutDown) {
                return;
            }
            activeRequest = request;
            if (scheduled) {
                return;
            }
            scheduled = true;
            task = new ScheduledTask(this, generation);
            pendingTask = task;
        }
        ((Handler) dispatcher.handler).post(task);
    }
}
