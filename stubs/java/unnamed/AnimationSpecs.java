// Stand-in for the Compose animation's tween(durationMillis, easing) spec factory.
package unnamed;

public final class AnimationSpecs {
    /** tween(durationMillis, easing); defaults marks the arguments left at their default. */
    public static AnimationFactory spring(int durationMillis, Curve curve, int defaults) {
        return new AnimationFactory(durationMillis, curve, defaults);
    }
}
