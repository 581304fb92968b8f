// Stand-in for a value the savers receive and drop.
package unnamed;

public interface Handle {
}
