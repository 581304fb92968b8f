// Stand-in for the Compose animation's easings: FastOutSlowIn (the default) and linear.
package unnamed;

public final class DefaultCurves {
    public static final Curve DEFAULT = new Curve() {
        @Override
        public float transform(float fraction) {
            // A cubic ease: slow at the ends, fast in the middle.
            return fraction * fraction * (3.0f - 2.0f * fraction);
        }
    };
    public static final Curve STANDARD = DEFAULT;
    public static final Curve LINEAR = new Curve() {
        @Override
        public float transform(float fraction) {
            return fraction;
        }
    };
}
