// Stand-in for a node's alignment lines as its layout reads them: queried, required, and their values.
package unnamed;

public final class AlignmentState {
    public boolean queried;
    public boolean required;
    public boolean queriedLater;
    public final java.util.Map values = new java.util.HashMap();
}
