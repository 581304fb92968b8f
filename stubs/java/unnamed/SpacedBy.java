// Stand-in for Arrangement.spacedBy(space) under the name SpacedBy (see SpacingDp).
package unnamed;

public class SpacedBy extends SpacingDp {
    public SpacedBy(float space) {
        super(space);
    }
}
