// Stand-in for androidx.compose.animation.core.Animation: value and velocity vector at a play time, duration,
// its converter (config) and the value it ends at.
package unnamed;

public interface Animated {
    Object valueAt(long playTimeNanos);

    boolean isComplete();

    long getDurationNanos();

    FloatVector vectorAt(long playTimeNanos);

    AnimationType getConfig();

    Object getFinalValue();

    /** isFinishedFromNanos: the play time has reached the duration. */
    default boolean isBeyondDuration(long playTimeNanos) {
        return playTimeNanos >= getDurationNanos();
    }
}
