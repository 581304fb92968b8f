// Stand-in for the Compose animation's FiniteAnimationSpec: makes the vectorized spec for a converter.
package unnamed;

public interface ModifierFactory {
    VectorizedAnimationSpec create(AnimationType animationType);
}
