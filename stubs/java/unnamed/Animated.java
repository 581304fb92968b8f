// Stand-in for the Compose animation's Animation: value and velocity vector at a play time, duration, end.
package unnamed;

public interface Animated {
    Object valueAt(long playTimeNanos);

    FloatVector vectorAt(long playTimeNanos);

    boolean isComplete();

    long getDurationNanos();

    AnimationType getConfig();

    Object getFinalValue();

    default boolean isBeyondDuration(long playTimeNanos) {
        return playTimeNanos >= getDurationNanos();
    }
}
