// Stand-in for RoundedCornerShape: corners of a size in dp, or a percent of the shorter side.
package unnamed;

/**
 * RECTANGLE here equals dp(0), unlike Compose, whose RectangleShape is its own object and equals
 * no RoundedCornerShape.
 */
public final class RoundedShape implements RectShape {
    public final float cornerDp;
    public final int cornerPercent;

    public RoundedShape(float cornerDp, int cornerPercent) {
        this.cornerDp = cornerDp;
        this.cornerPercent = cornerPercent;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RoundedShape && ((RoundedShape) other).cornerDp == cornerDp && ((RoundedShape) other).cornerPercent == cornerPercent;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(cornerDp) * 31 + cornerPercent;
    }

    @Override
    public String toString() {
        return cornerPercent != 0 ? "RoundedCornerShape(" + cornerPercent + "%)" : cornerDp == 0.0f ? "RectangleShape" : "RoundedCornerShape(" + cornerDp + ".dp)";
    }

    public static final RoundedShape RECTANGLE = new RoundedShape(0.0f, 0);
    public static final RoundedShape CIRCLE = new RoundedShape(0.0f, 50);

    public static RoundedShape dp(float cornerDp) {
        return new RoundedShape(cornerDp, 0);
    }
}
