// Stand-in for Arrangement.spacedBy(space) under the name SpacingArrangement (see SpacingDp).
package unnamed;

public class SpacingArrangement extends SpacingDp {
    public SpacingArrangement(float space) {
        super(space);
    }
}
