package unnamed;

import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;

/** Kind 7: the forwarding engine's output toward the tunnel; packets go to the session's writer queue. */
public final class TaskQueue implements CaptureSink {
    /** slot[0] is the session, filled in once it exists. */
    public final Object[] slot;
    public final byte kind;

    public TaskQueue(Object[] slot, byte kind) {
        this.slot = slot;
        this.kind = kind;
    }

    /** Copies the first length bytes and queues them for the writer; dropped when the session is stopped or its queue is full. */
    @Override
    public void write(byte[] packet, int length) {
        HostPingCache session = (HostPingCache) slot[0];
        // An empty packet would tell the writer to exit.
        if (session == null || length <= 0 || !session.active.get()) {
            return;
        }
        ((ArrayBlockingQueue<byte[]>) session.pending).offer(Arrays.copyOf(packet, length));
    }
}
