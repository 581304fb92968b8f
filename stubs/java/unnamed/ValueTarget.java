// Stand-in for the modifier element a wrapping element delegates to.
package unnamed;

public interface ValueTarget {
}
