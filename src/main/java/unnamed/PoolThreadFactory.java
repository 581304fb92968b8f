package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Makes the daemon threads of HostPingCache's ping pool (kind 2, its only caller). */
public final class PoolThreadFactory implements ThreadFactory {
    public final byte kind;
    public final AtomicInteger count = new AtomicInteger();

    public PoolThreadFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "router-hops-" + count.incrementAndGet());
        // Daemon threads never keep the process alive.
        thread.setDaemon(true);
        return thread;
    }
}
