package unnamed;

/**
 * Maps an animation type to its animator.
 */
public interface Converter {

    Animator2 convert(AnimationType type);

}
