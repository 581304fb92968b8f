/*
 * Keys a forwarded IPv4 flow by its four end-point numbers. Addresses are packed ints, and
 * toInetAddress turns one back into an InetAddress.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

/** Identifies one forwarded flow by its client and remote IPv4 end points. */
public final class FlowKey {
    public final int clientAddress;
    public final int clientPort;
    public final int remoteAddress;
    public final int remotePort;

    public FlowKey(int clientAddress, int clientPort, int remoteAddress, int remotePort) {
        this.clientAddress = clientAddress;
        this.clientPort = clientPort;
        this.remoteAddress = remoteAddress;
        this.remotePort = remotePort;
    }

    public static InetAddress toInetAddress(int ip) {
        try {
            // Most significant byte first: 0xC0A80001 gives 192.168.0.1.
            return InetAddress.getByAddress(new byte[]{(byte) (ip >>> 24), (byte) (ip >>> 16),
                    (byte) (ip >>> 8), (byte) ip});
        } catch (UnknownHostException error) {
            // getByAddress fails only on a wrong array length, which four bytes cannot have.
            throw new IllegalStateException(error);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FlowKey)) {
            return false;
        }
        FlowKey key = (FlowKey) other;
        return clientAddress == key.clientAddress && clientPort == key.clientPort &&
                remoteAddress == key.remoteAddress && remotePort == key.remotePort;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier combination of all four fields, matching equals; overflow just wraps.
        return ((clientAddress * 31 + clientPort) * 31 + remoteAddress) * 31 + remotePort;
    }
}
