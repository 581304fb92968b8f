// Stand-in for Compose's FlingCalculator: the distance and duration of a fling as Android's OverScroller
// computes them, for a friction and the deceleration of the screen's density.
package unnamed;

public final class FlingCalculator {
    /** ln(0.78) / ln(0.9) */
    private static final double DECELERATION_RATE = 2.3582017421722412;
    private static final double INFLECTION = 0.35;

    public final float friction;
    public final float physicalCoefficient;

    public FlingCalculator(float friction, float density) {
        this.friction = friction;
        // gravity (m/s^2) * inches per meter * pixels per inch * 0.84
        this.physicalCoefficient = 9.80665f * 39.37f * density * 160.0f * 0.84f;
    }

    public double splineDeceleration(float velocity) {
        return Math.log(INFLECTION * Math.abs(velocity) / (friction * physicalCoefficient));
    }

    public FlingInfo flingInfo(float velocity) {
        double l = splineDeceleration(velocity);
        double decelMinusOne = DECELERATION_RATE - 1.0;
        return new FlingInfo(velocity, (float) (friction * physicalCoefficient * Math.exp(DECELERATION_RATE / decelMinusOne * l)),
                (long) (Math.exp(l / decelMinusOne) * 1000.0));
    }
}
