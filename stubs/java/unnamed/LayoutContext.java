// Stand-in for the density the left inset is read in.
package unnamed;

public interface LayoutContext {
}
