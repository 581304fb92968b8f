// Stand-in for a path an outline is built from.
package unnamed;

public interface PathBuilder {
}
