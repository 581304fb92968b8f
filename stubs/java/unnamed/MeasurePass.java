// Stand-in for MeasurePassDelegate: how the node is used by its parent (usage), the layout state, the
package unnamed;

// alignment lines' state, and laying out the children.
public final class MeasurePass {
    public int usage;
    public final PassState state = new PassState();
    public final AlignmentState alignments = new AlignmentState();
    private final InnerState inner = new InnerState();

    /** The inner coordinator's state while children lay out. */
    public static final class InnerState {
        public boolean busy;
    }

    public InnerState inner() {
        return inner;
    }

    public void layoutChildren() {
    }

    public void notifyPlaced() {
        state.dirty = false;
    }
}
