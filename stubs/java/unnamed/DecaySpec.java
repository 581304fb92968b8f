// Stand-in for SplineBasedFloatDecayAnimationSpec: a fling decay worked out by its calculator.
package unnamed;

public final class DecaySpec {
    public final FlingCalculator calculator;

    public DecaySpec(FlingCalculator calculator) {
        this.calculator = calculator;
    }
}
