/*
 * Both loops share one HostPingCache. Its target is the TUN descriptor, hostKeys is the
 * CaptureSink for inbound packets, worker is the wakeup descriptor, pending is the outbound queue,
 * and active is the flag each loop re-checks. The reader blocks in poll on TUN and wakeup
 * together, then drains TUN with reads before polling again. The writer blocks on the queue and
 * retries a write while the device is busy. A loop that stops on a failure reports a reason
 * through requestSessionStop; a stop signal or a cleared active flag ends it quietly.
 */
package unnamed;

import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.system.StructPollfd;

import com.draroza.vpn.TrafficCaptureVpnService;

import java.io.FileDescriptor;
import java.io.InterruptedIOException;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * The two tunnel threads of a session. Kind 0 reads packets from the TUN descriptor and hands
 * them to the engine until the wakeup pipe is written; kind 1 writes the engine's answers to the
 * TUN descriptor until it takes the empty packet. A fatal errno stops the session.
 */
public final class TunnelLoop implements Runnable {
    /**
     * Each read asks for at most this many bytes, so engine.write never sees a length above 1500.
     */
    public static final int MAX_PACKET = 1500;

    public final TrafficCaptureVpnService service;
    public final HostPingCache session;
    public final byte kind;

    public TunnelLoop(TrafficCaptureVpnService service, HostPingCache session, byte kind) {
        this.service = service;
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            readLoop();
        } else {
            writeLoop();
        }
    }

    public void readLoop() {
        FileDescriptor tun = (FileDescriptor) session.target;
        CaptureSink engine = (CaptureSink) session.hostKeys;
        StructPollfd tunPoll = new StructPollfd();
        tunPoll.fd = tun;
        tunPoll.events = (short) OsConstants.POLLIN;
        StructPollfd wakePoll = new StructPollfd();
        wakePoll.fd = (FileDescriptor) session.worker;
        wakePoll.events = (short) OsConstants.POLLIN;
        StructPollfd[] polls = {tunPoll, wakePoll};
        byte[] buffer = new byte[MAX_PACKET];
        while (session.active.get()) {
            // Cleared before every poll so that only events from this round are tested below.
            tunPoll.revents = 0;
            wakePoll.revents = 0;
            try {
                // A timeout of -1 waits with no limit: only activity on TUN or on the wakeup
                // descriptor ends the wait.
                Os.poll(polls, -1);
            } catch (ErrnoException error) {
                // EINTR means a signal cut the wait short, not that the descriptor failed, so the
                // loop polls again.
                if (error.errno == OsConstants.EINTR) {
                    continue;
                }
                service.requestSessionStop(session, "VPN interface poll failed (errno " + error.errno + ")");
                return;
            }
            // The wakeup is checked before the TUN error flags, so a requested stop returns
            // without reporting a failure.
            if (wakePoll.revents != 0 || !session.active.get()) {
                return;
            }
            // These flags come back even though only POLLIN was requested; any of them means TUN
            // can no longer be read.
            if ((tunPoll.revents & (OsConstants.POLLERR | OsConstants.POLLHUP | OsConstants.POLLNVAL)) != 0) {
                service.requestSessionStop(session, "VPN interface closed");
                return;
            }
            // Drains every packet that is ready now, so one wakeup from poll can deliver several
            // packets.
            while (session.active.get()) {
                int length;
                try {
                    length = Os.read(tun, buffer, 0, buffer.length);
                } catch (ErrnoException error) {
                    if (TrafficCaptureVpnService.isFatalErrno(error.errno)) {
                        service.requestSessionStop(session, "VPN interface read failed (errno " + error.errno + ")");
                        return;
                    }
                    // A non-fatal errno ends the drain and sends the loop back to poll.
                    break;
                } catch (InterruptedIOException error) {
                    break;
                }
                // A zero or negative count means nothing more to read this round.
                if (length <= 0) {
                    break;
                }
                // The same buffer is overwritten by the next read, so only its first length bytes
                // belong to this packet.
                engine.write(buffer, length);
            }
        }
    }

    public void writeLoop() {
        FileDescriptor tun = (FileDescriptor) session.target;
        // Packets leave this queue in the order they were put in, and each is written whole.
        ArrayBlockingQueue<byte[]> queue = (ArrayBlockingQueue<byte[]>) session.pending;
        while (true) {
            byte[] packet;
            try {
                // An interrupt ends the thread only once the session is inactive; otherwise it
                // goes back to waiting.
                packet = queue.take();
            } catch (InterruptedException error) {
                if (!session.active.get()) {
                    return;
                }
                continue;
            }
            // The empty array is the stop signal, so no real packet of length zero is written.
            if (packet.length == 0) {
                return;
            }
            // Each packet is retried until a write succeeds, a non-retryable error drops it, or
            // the session stops.
            while (session.active.get()) {
                try {
                    Os.write(tun, packet, 0, packet.length);
                    break;
                } catch (ErrnoException error) {
                    if (TrafficCaptureVpnService.isFatalErrno(error.errno)) {
                        service.requestSessionStop(session, "VPN interface write failed (errno " + error.errno + ")");
                        return;
                    }
                    // Any other non-fatal errno drops just this packet, and the loop moves on to
                    // the next one.
                    if (error.errno != OsConstants.EAGAIN && error.errno != OsConstants.EINTR) {
                        break;
                    }
                    // The device is full: wait until it takes more.
                    StructPollfd writable = new StructPollfd();
                    writable.fd = tun;
                    writable.events = (short) OsConstants.POLLOUT;
                    try {
                        // Waits at most 100 ms for room, then retries; poll errors are ignored
                        // because the retry and the active check follow anyway.
                        Os.poll(new StructPollfd[]{writable}, 100);
                    } catch (ErrnoException ignored) {
                    }
                } catch (InterruptedIOException error) {
                    // An interrupted write drops this packet, and the loop takes the next one.
                    break;
                }
            }
        }
    }
}
