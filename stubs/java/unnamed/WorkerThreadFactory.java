// Stand-in for the named daemon thread factory of the Kotlin/AndroidX executors.
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkerThreadFactory implements ThreadFactory {
    public final byte kind;
    public final AtomicInteger count = new AtomicInteger();

    public WorkerThreadFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "draroza-worker-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
