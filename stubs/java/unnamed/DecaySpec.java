// Stand-in for Compose's SplineBasedFloatDecayAnimationSpec: flings as Android's views do (its calculator).
package unnamed;

public final class DecaySpec {
    public final FlingCalculator calculator;

    public DecaySpec(FlingCalculator calculator) {
        this.calculator = calculator;
    }
}
