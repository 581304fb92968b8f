// Stand-in for the Compose animation's default easing, FastOutSlowIn, under both names the code reads.
package unnamed;

public final class DefaultCurves {
    public static final Curve DEFAULT = new Curve() {
    };
    public static final Curve STANDARD = DEFAULT;
}
