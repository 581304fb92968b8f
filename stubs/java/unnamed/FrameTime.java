// Stand-in for the frame deadline an animation step runs against: how long is left (a) until it.
package unnamed;

public final class FrameTime {
    public final long deadlineNanos;

    public FrameTime(long deadlineNanos) {
        this.deadlineNanos = deadlineNanos;
    }

    public long a() {
        return deadlineNanos - System.nanoTime();
    }
}
