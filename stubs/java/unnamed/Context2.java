// Stand-in for the context a value source reads from.
package unnamed;

public interface Context2 {
}
