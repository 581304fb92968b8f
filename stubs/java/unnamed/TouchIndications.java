// Stand-in for Material3's ripple(bounded, radius, color) factory.
package unnamed;

public final class TouchIndications {
    public static final TouchIndication DEFAULT = new TouchIndication(true);

    public static TouchIndication create(int flags, int defaults, tq composer) {
        return DEFAULT;
    }
}
