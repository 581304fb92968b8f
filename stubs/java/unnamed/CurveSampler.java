// Stand-in for the Compose animation's VectorizedFloatDecaySpec-like sampler: a duration and an easing.
package unnamed;

public final class CurveSampler {
    public final int durationMillis;
    public final Curve curve;

    public CurveSampler(int durationMillis, Curve curve) {
        this.durationMillis = durationMillis;
        this.curve = curve;
    }
}
