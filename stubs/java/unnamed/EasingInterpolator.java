// Stand-in for Material's easing interpolators: kind 0 anticipates, 1 overshoots, e (2) does both.
package unnamed;

import android.view.animation.Interpolator;

public final class EasingInterpolator implements Interpolator {
    public static final byte e = 2;
    /** The tension of android's AnticipateInterpolator and OvershootInterpolator. */
    public static final float TENSION = 2f;

    public final byte kind;

    public EasingInterpolator(byte kind) {
        this.kind = kind;
    }

    @Override
    public float getInterpolation(float t) {
        switch (kind) {
            case 0:
                return t * t * ((TENSION + 1) * t - TENSION);
            case 1:
                t -= 1f;
                return t * t * ((TENSION + 1) * t + TENSION) + 1f;
            default:
                // The anticipating half followed by the overshooting half, at tension 2 * 1.5 as android's.
                float tension = TENSION * 1.5f;
                if (t < 0.5f) {
                    float a = t * 2f;
                    return 0.5f * a * a * ((tension + 1) * a - tension);
                }
                float b = t * 2f - 2f;
                return 0.5f * (b * b * ((tension + 1) * b + tension) + 2f);
        }
    }
}
