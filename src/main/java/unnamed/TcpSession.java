package unnamed;

import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.ArrayDeque;

/**
 * One forwarded TCP connection. States: 1 connecting, 2 SYN-ACK sent, 3 established, 4 client sent
 * FIN, 5 FIN sent to client, 6 our FIN acknowledged, 7 both FINs seen, 8 closing.
 */
public final class TcpSession {
    /** Bytes the router buffers toward the server before the advertised window closes. */
    public static final int RECEIVE_BUFFER = 262144;

    public final FlowKey key;
    public final SocketChannel channel;
    public SelectionKey selectionKey;
    public int state = 1;
    public final long clientInitialSequence;
    public final long localInitialSequence;
    /** Next sequence number sent to the client and the oldest one it has not acknowledged. */
    public long sendNext;
    public long sendUnacknowledged;
    /** Next sequence number expected from the client. */
    public long receiveNext;
    public long finAckSequence = -1L;
    public int peerWindow;
    public final int maxSegmentSize;
    public long lastActivity;
    /** Client bytes not yet written to the server. */
    public final ArrayDeque<ByteBuffer> pendingWrites = new ArrayDeque<>();
    public int pendingBytes;
    public boolean inputClosed;
    public boolean finReceived;
    public boolean outputShutdown;
    public String hostName;
    public boolean hostSniffed;
    public byte[] sniffBuffer;
    public int sniffLength;

    public TcpSession(FlowKey key, SocketChannel channel, long clientInitialSequence, long localInitialSequence,
                      long receiveNext, int peerWindow, int maxSegmentSize, long now) {
        this.key = key;
        this.channel = channel;
        this.clientInitialSequence = clientInitialSequence;
        this.localInitialSequence = localInitialSequence;
        this.sendNext = localInitialSequence;
        this.sendUnacknowledged = localInitialSequence;
        this.receiveNext = receiveNext;
        this.peerWindow = peerWindow;
        this.maxSegmentSize = maxSegmentSize;
        this.lastActivity = now;
    }

    /** The window advertised to the client: free buffer space, at most 65535 (no window scaling). */
    public int receiveWindow() {
        return Math.max(0, Math.min(65535, RECEIVE_BUFFER - pendingBytes));
    }
}
