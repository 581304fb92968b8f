// Stand-in for VectorizedSnapSpec, the vectorized spec that jumps straight to the target.
package unnamed;

public final class DefaultAnimator implements VectorizedAnimationSpec {
}
