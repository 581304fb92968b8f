// Stand-in for a value whose saver branch always fails.
package unnamed;

public interface Receiver {
}
