// Stand-in for the layout state of a node: which stage it is in (1: measuring) and what needs redoing.
package unnamed;

public final class PassState {
    public int stage;
    public boolean dirty;
    public boolean parentDirty;
}
