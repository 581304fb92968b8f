// Stand-in for the Compose animation's VectorizedAnimationSpec, what an animation spec makes for a converter.
package unnamed;

public interface VectorizedAnimationSpec {
}
