// Stand-in for the block alignment lines give each child owner when gathering (kind 0): it adds the child's
package unnamed;

// lines to its own.
public final class ChildOwnerVisitor implements ArgCallback {
    public final AlignmentLines lines;
    public final byte kind;

    public ChildOwnerVisitor(AlignmentLines lines, byte kind) {
        this.lines = lines;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object childOwner) {
        AlignmentLinesOwner child = (AlignmentLinesOwner) childOwner;
        lines.positions.putAll(child.getAlignmentLines().positions);
        return EmptyResult.INSTANCE;
    }
}
