// Stand-in for LookaheadCapablePlaceable: a placeable that knows alignment positions.
package unnamed;

public abstract class LookaheadCapable {
    public abstract int getAlignmentPosition(AlignmentLine line);
}
