/*
 * Stateless factory that returns a new DefaultAnimator for every animation type; all instances
 * compare equal and share hash code 0.
 */
package unnamed;

public final class SingletonFactory implements ModifierFactory {
    @Override
    public final VectorizedAnimationSpec create(AnimationType animationType) {
        return new DefaultAnimator();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof SingletonFactory;
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
