/*
 * Carries a capture state as a code, a time and an optional message, with shared instances for the
 * fixed states. Equality and hashing use code, time and message but not status, which always
 * equals code.
 */
package unnamed;

import java.util.Objects;

/**
 * The capture state the engine publishes: code 1 idle, 2 asking for the VPN permission, 3 denied,
 * 4 running, 5 stopped, 6 revoked, 7 error (with a message). Callers read the code as code and as
 * status.
 */
public final class CaptureState {
    public static final CaptureState IDLE = new CaptureState(1, 0L, null);
    /**
     * DEFAULT and DEFAULT_STATE are the same instance as IDLE, so they compare equal to it.
     */
    public static final CaptureState DEFAULT = IDLE;
    public static final CaptureState DEFAULT_STATE = IDLE;
    public static final CaptureState permissionPending = new CaptureState(2, 0L, null);
    public static final CaptureState VPN_DENIED = new CaptureState(3, 0L, null);
    public static final CaptureState STOPPED = new CaptureState(5, 0L, null);
    public static final CaptureState REVOKED = new CaptureState(6, 0L, null);
    /**
     * An error-coded state (7) with a fixed message and time 0. It equals only another code-7
     * state that has the same message and a zero time.
     */
    public static final CaptureState NOT_PREPARED = new CaptureState(7, 0L, "VPN permission is not granted");

    public final int code;
    public final int status;
    public final long time;
    public final String message;

    public CaptureState(int code, long time, String message) {
        this.code = code;
        this.status = code;
        this.time = time;
        this.message = message;
    }

    /**
     * Error states carry the wall-clock time, so two errors with the same message made at
     * different milliseconds are not equal.
     */
    public static CaptureState error(String message) {
        return new CaptureState(7, System.currentTimeMillis(), message);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CaptureState)) {
            return false;
        }
        CaptureState other = (CaptureState) obj;
        return code == other.code && time == other.time && Objects.equals(message, other.message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, time, message);
    }

    @Override
    public String toString() {
        return "CaptureState{code=" + code + ", time=" + time + ", message=" + message + '}';
    }
}
