package unnamed;

public final class AnimationFactory implements ModifierFactory {
    public final int capacity;
    public final Curve curve;

    /**
     * Mask bit 1 replaces capacity with 300, and bit 4 replaces curve with the default. Mask 5
     * takes both defaults.
     */
    public AnimationFactory(int capacity, Curve curve, int defMask) {
        this((defMask & 1) != 0 ? 300 : capacity, (defMask & 4) != 0 ? DefaultCurves.DEFAULT : curve);
    }

    public AnimationFactory(int capacity, Curve curve) {
        this.capacity = capacity;
        this.curve = curve;
    }

    @Override
    public VectorizedAnimationSpec create(AnimationType animationType) {
        SpringAnimator springAnimator = new SpringAnimator();
        // Capacity serves as the duration in milliseconds, and every call builds a fresh animator.
        springAnimator.durationMillis = this.capacity;
        springAnimator.vectorSpec = new ProviderState(new CurveSampler(this.capacity, this.curve));
        return springAnimator;
    }

    public boolean equals(Object other) {
        if (!(other instanceof AnimationFactory)) {
            return false;
        }
        AnimationFactory animationFactory = (AnimationFactory) other;
        return animationFactory.capacity == this.capacity && Preconditions.areEqual(animationFactory.curve, this.curve);
    }

    /**
     * Uses the same two fields as equals, so equal factories hash alike.
     */
    public int hashCode() {
        return (this.curve.hashCode() + this.capacity * 31) * 31;
    }
}
