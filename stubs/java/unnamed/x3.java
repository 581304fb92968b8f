// Stand-in for the suspend lambda of Compose's DefaultScrollableState.scroll: holds its captured state.
package unnamed;

public final class x3 {
    public final Object state;
    public final ov0 priority;
    public final y80 block;
    public final nt continuation;

    public x3(Object state, ov0 priority, y80 block, nt continuation) {
        this.state = state;
        this.priority = priority;
        this.block = block;
        this.continuation = continuation;
    }
}
