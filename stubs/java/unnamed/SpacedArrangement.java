// Stand-in for Arrangement.spacedBy(space) under the name SpacedArrangement (see SpacingDp).
package unnamed;

public class SpacedArrangement extends SpacingDp {
    public SpacedArrangement(float space) {
        super(space);
    }
}
