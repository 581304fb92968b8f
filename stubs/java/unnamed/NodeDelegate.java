// Stand-in for Compose's DelegatableNode: a modifier node that hands out its Modifier.Node.
package unnamed;

public interface NodeDelegate {
}
