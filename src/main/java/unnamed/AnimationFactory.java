/*
 * Describes a fixed-duration, curve-driven animation, and create builds a new animator for each
 * call. Two factories are equal when both duration and curve match.
 */
package unnamed;

public final class AnimationFactory implements ModifierFactory {
    public final int durationMillis;
    public final Curve curve;

    /**
     * Mask bit 1 replaces durationMillis with 300, and bit 4 replaces curve with the default. Mask 5
     * takes both defaults.
     */
    public AnimationFactory(int durationMillis, Curve curve, int defMask) {
        this((defMask & 1) != 0 ? 300 : durationMillis, (defMask & 4) != 0 ? DefaultCurves.DEFAULT : curve);
    }

    public AnimationFactory(int durationMillis, Curve curve) {
        this.durationMillis = durationMillis;
        this.curve = curve;
    }

    @Override
    public VectorizedAnimationSpec create(AnimationType animationType) {
        // The animationType argument is not read; the result depends only on duration and curve.
        SpringAnimator springAnimator = new SpringAnimator();
        // Every call builds a fresh animator.
        springAnimator.durationMillis = this.durationMillis;
        springAnimator.vectorSpec = new ProviderState(new CurveSampler(this.durationMillis, this.curve));
        return springAnimator;
    }

    public boolean equals(Object other) {
        if (!(other instanceof AnimationFactory)) {
            return false;
        }
        AnimationFactory animationFactory = (AnimationFactory) other;
        return animationFactory.durationMillis == this.durationMillis && Preconditions.areEqual(animationFactory.curve, this.curve);
    }

    public int hashCode() {
        // Uses the same two fields as equals, so equal factories hash alike; e.g. curve hash 10
        // and duration 300 give (10 + 9300) * 31 = 288610.
        return (this.curve.hashCode() + this.durationMillis * 31) * 31;
    }
}
