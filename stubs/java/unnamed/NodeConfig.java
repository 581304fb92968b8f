// Stand-in for a node's SemanticsConfiguration as hit testing reads it: whether it clears its children's.
package unnamed;

public final class NodeConfig {
    public boolean clearing;
}
