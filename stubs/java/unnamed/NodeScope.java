// Stand-in for the scope a node is attached, measured and disposed in.
package unnamed;

public interface NodeScope {
}
