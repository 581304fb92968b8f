// Host stand-in for android.system.Os over the TunDevice: pipe, read, write, poll and close on the
// tunnel descriptor and the session's wakeup pipe (Robolectric's Os has no native side here).
package com.draroza.capture.host;

import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.system.StructPollfd;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileDescriptor;

@Implements(Os.class)
public class ShadowTunOs {

    @Implementation
    protected static FileDescriptor[] pipe() {
        TunDevice.Pipe pipe = new TunDevice.Pipe();
        synchronized (TunDevice.LOCK) {
            TunDevice.pipes.put(pipe.readEnd, pipe);
            TunDevice.pipes.put(pipe.writeEnd, pipe);
        }
        return new FileDescriptor[]{pipe.readEnd, pipe.writeEnd};
    }

    @Implementation
    protected static int read(FileDescriptor fd, byte[] bytes, int offset, int count) throws ErrnoException {
        synchronized (TunDevice.LOCK) {
            TunDevice device = TunDevice.devices.get(fd);
            if (device != null) {
                if (!device.isOpen()) {
                    throw new ErrnoException("read", OsConstants.EBADF);
                }
                byte[] packet = device.toApp.poll();
                if (packet == null) {
                    throw new ErrnoException("read", OsConstants.EAGAIN);
                }
                int length = Math.min(count, packet.length);
                System.arraycopy(packet, 0, bytes, offset, length);
                return length;
            }
            TunDevice.Pipe pipe = TunDevice.pipes.get(fd);
            if (pipe == null || fd != pipe.readEnd || pipe.readClosed) {
                throw new ErrnoException("read", OsConstants.EBADF);
            }
            // An empty pipe gives 0 at once here, whereas a read on the blocking pipe the real
            // pipe() makes would wait for bytes, and 0 would mean the write end was closed.
            int length = 0;
            while (length < count && !pipe.bytes.isEmpty()) {
                bytes[offset + length++] = pipe.bytes.poll();
            }
            return length;
        }
    }

    @Implementation
    protected static int write(FileDescriptor fd, byte[] bytes, int offset, int count) throws ErrnoException {
        synchronized (TunDevice.LOCK) {
            TunDevice device = TunDevice.devices.get(fd);
            if (device != null) {
                if (!device.isOpen()) {
                    throw new ErrnoException("write", OsConstants.EBADF);
                }
                byte[] packet = new byte[count];
                System.arraycopy(bytes, offset, packet, 0, count);
                device.fromApp.add(packet);
                TunDevice.LOCK.notifyAll();
                return count;
            }
            TunDevice.Pipe pipe = TunDevice.pipes.get(fd);
            if (pipe == null || fd != pipe.writeEnd || pipe.writeClosed) {
                throw new ErrnoException("write", OsConstants.EBADF);
            }
            if (pipe.readClosed) {
                throw new ErrnoException("write", OsConstants.EPIPE);
            }
            for (int i = 0; i < count; i++) {
                pipe.bytes.add(bytes[offset + i]);
            }
            TunDevice.LOCK.notifyAll();
            return count;
        }
    }

    @Implementation
    protected static int poll(StructPollfd[] fds, int timeoutMs) throws ErrnoException {
        long end = timeoutMs < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + timeoutMs;
        synchronized (TunDevice.LOCK) {
            while (true) {
                int ready = 0;
                for (StructPollfd poll : fds) {
                    poll.revents = (short) readiness(poll.fd, poll.events);
                    if (poll.revents != 0) {
                        ready++;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (ready > 0 || left <= 0) {
                    return ready;
                }
                try {
                    // Bounded, so a descriptor closed without a notify is still seen.
                    TunDevice.LOCK.wait(Math.min(left, 20L));
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    throw new ErrnoException("poll", OsConstants.EINTR);
                }
            }
        }
    }

    private static int readiness(FileDescriptor fd, int events) {
        TunDevice device = TunDevice.devices.get(fd);
        if (device != null) {
            if (!device.isOpen()) {
                return OsConstants.POLLNVAL;
            }
            return (events & OsConstants.POLLIN) != 0 && !device.toApp.isEmpty() ? OsConstants.POLLIN
                    : events & OsConstants.POLLOUT;
        }
        TunDevice.Pipe pipe = TunDevice.pipes.get(fd);
        if (pipe == null || fd == pipe.readEnd && pipe.readClosed || fd == pipe.writeEnd && pipe.writeClosed) {
            return OsConstants.POLLNVAL;
        }
        if (fd == pipe.readEnd) {
            return !pipe.bytes.isEmpty() ? OsConstants.POLLIN : pipe.writeClosed ? OsConstants.POLLHUP : 0;
        }
        return events & OsConstants.POLLOUT;
    }

    @Implementation
    protected static void close(FileDescriptor fd) throws ErrnoException {
        synchronized (TunDevice.LOCK) {
            // Only pipe ends can be closed here: any other descriptor, the tunnel's included, gets
            // EBADF, where the real close releases any open descriptor.
            TunDevice.Pipe pipe = TunDevice.pipes.get(fd);
            if (pipe == null) {
                throw new ErrnoException("close", OsConstants.EBADF);
            }
            if (fd == pipe.readEnd) {
                pipe.readClosed = true;
            } else {
                pipe.writeClosed = true;
            }
            TunDevice.LOCK.notifyAll();
        }
    }
}
