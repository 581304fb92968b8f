/*
 * Pairs a flow's key with its DatagramChannel. selectionKey is set after registration, and
 * lastActivity starts at creation time and can be moved forward.
 */
package unnamed;

import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;

/** One forwarded UDP flow and its connected, protected channel. */
public final class UdpSession {
    public final FlowKey key;
    public final DatagramChannel channel;
    public SelectionKey selectionKey;
    public long lastActivity;

    public UdpSession(FlowKey key, DatagramChannel channel, long now) {
        this.key = key;
        this.channel = channel;
        this.lastActivity = now;
    }
}
