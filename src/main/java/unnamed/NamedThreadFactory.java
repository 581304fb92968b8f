package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Daemon worker threads named after their pool: kind 1 the map tile loader, kind 2 HostPingCache's ping pool. */
public class NamedThreadFactory implements ThreadFactory {
    public final byte kind;
    public final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, (kind == 1 ? "map-tile-" : "router-hops-") + count.incrementAndGet());
        // Daemon threads never keep the process alive.
        thread.setDaemon(true);
        return thread;
    }
}
