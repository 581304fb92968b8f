/*
 * Shares interpolator instances for animation code and offers float and int interpolation helpers,
 * one of which clamps its input to a range first.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class AnimationInterpolators {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();

    public static final EasingInterpolator overshootInterpolator = new EasingInterpolator((byte) 1);

    public static final EasingInterpolator anticipateInterpolator = new EasingInterpolator((byte) 0);

    public static final EasingInterpolator anticipateOvershootInterpolator =
            new EasingInterpolator(EasingInterpolator.e);

    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    public static float lerp(float start, float stop, float fraction) {
        return Checks.b(stop, start, fraction, start);
    }

    public static float clampedLerp(float start, float stop, float rangeStart, float rangeEnd, float value) {
        // Values outside the range return an endpoint. When rangeStart equals rangeEnd, every
        // value is caught here, so the division below never divides by zero.
        if (value <= rangeStart) return start;
        if (value >= rangeEnd) return stop;
        // Example: range 100..300 and value 150 give fraction 0.25.
        float fraction = (value - rangeStart) / (rangeEnd - rangeStart);
        return lerp(start, stop, fraction);
    }

    public static int lerpInt(int start, float fraction, int stop) {
        // Note the argument order (start, fraction, stop): start 10, stop 20 and fraction 0.26
        // give round(2.6) + 10 = 13.
        return Math.round(fraction * (stop - start)) + start;
    }
}
