// Stand-in for SubcomposeLayout's measure policy: the subcompositions, the measuring block and the message
// for intrinsic queries.
package unnamed;

public final class SubcomposePolicy implements MeasurePolicy {
    public final SubcompositionState state;
    public final BinaryFunction block;
    public final String message;

    public SubcomposePolicy(SubcompositionState state, BinaryFunction block, String message) {
        this.state = state;
        this.block = block;
        this.message = message;
    }
}
