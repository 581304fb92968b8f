package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

/**
 * The raw response stream, bounded by the body deadline (System.nanoTime) and the 2 MB cap: it
 * passes one byte past the cap, so a reader counting bytes sees the excess, then sets
 * limitExceeded and ends.
 */
public final class LimitedInputStream extends FilterInputStream {
    private static final long MAX_BYTES = 2_097_152L;
    public final long deadlineNanos;
    public long count;
    public boolean limitExceeded;

    public LimitedInputStream(InputStream in, long deadlineNanos) {
        super(in);
        this.deadlineNanos = deadlineNanos;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (System.nanoTime() - deadlineNanos > 0L) {
            throw new SocketTimeoutException("Response body read timed out");
        }
        long room = MAX_BYTES + 1 - count;
        if (room <= 0) {
            limitExceeded = true;
            return -1;
        }
        int n = in.read(b, off, (int) Math.min(len, room));
        if (n > 0) {
            count += n;
            if (count > MAX_BYTES) {
                limitExceeded = true;
            }
        }
        return n;
    }
}
