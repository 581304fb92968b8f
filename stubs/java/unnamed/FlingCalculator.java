// Stand-in for the Compose foundation's FlingCalculator: Android's fling physics (the scroller's spline) for a
package unnamed;

// friction and a screen density.
public final class FlingCalculator {
    /** ln(0.78) / ln(0.9) */
    private static final double DECELERATION_RATE = Math.log(0.78) / Math.log(0.9);
    private static final double INFLEXION = 0.35;

    public final float friction;
    public final float physicalCoefficient;

    public FlingCalculator(float friction, float density) {
        this.friction = friction;
        // Gravity (m/s²) in inches, at 160 dpi per density unit, as Android's OverScroller computes it.
        this.physicalCoefficient = 9.80665f * 39.37f * density * 160.0f * 0.84f;
    }

    public double splineDeceleration(float velocity) {
        return Math.log(INFLEXION * Math.abs(velocity) / (friction * physicalCoefficient));
    }

    public FlingInfo flingInfo(float velocity) {
        double deceleration = splineDeceleration(velocity);
        double ratio = DECELERATION_RATE - 1.0;
        float distance = (float) (friction * physicalCoefficient * Math.exp(DECELERATION_RATE / ratio * deceleration));
        long duration = (long) (Math.exp(deceleration / ratio) * 1000.0);
        return new FlingInfo(velocity, distance, duration);
    }
}
