// Stand-in for Arrangement.spacedBy(space) and the named arrangements (Top, Center, ...).
// SpacedBy, SpacedArrangement and SpacingArrangement are the same under other names.
package unnamed;

public class SpacingDp implements ArrangementSpec {
    public final float space;
    public final String name;

    public SpacingDp(float space) {
        this.space = space;
        this.name = null;
    }

    SpacingDp(String name) {
        this.space = 0.0f;
        this.name = name;
    }

    /**
     * Equality here looks only at space and name, while Compose's spacedBy value also compares its
     * mirroring and alignment.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof SpacingDp && ((SpacingDp) other).space == space && java.util.Objects.equals(((SpacingDp) other).name, name);
    }

    @Override
    public int hashCode() {
        return Float.hashCode(space) * 31 + java.util.Objects.hashCode(name);
    }

    @Override
    public String toString() {
        return name != null ? "Arrangement#" + name : "Arrangement#spacedBy(" + space + ")";
    }

    public static final SpacingDp TOP = new SpacingDp("Top");
    public static final SpacingDp CENTER = new SpacingDp("Center");
    public static final SpacingDp START = new SpacingDp("Start");
}
