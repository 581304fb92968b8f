// Stand-in for the layout direction the left and right insets are read in.
package unnamed;

public interface Direction {
}
