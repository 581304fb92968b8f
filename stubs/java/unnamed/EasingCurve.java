// Stand-in for androidx.constraintlayout.core.motion.utils.Easing: an easing curve named in a constraint set.
package unnamed;

public final class EasingCurve {
    public final String name;

    public EasingCurve(String name) {
        this.name = name;
    }

    /** No name gives no curve. */
    public static EasingCurve fromString(String name) {
        return name == null ? null : new EasingCurve(name);
    }
}
