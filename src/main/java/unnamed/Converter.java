/*
 * Single-method contract that maps an AnimationType to a VectorizedAnimationSpec.
 */
package unnamed;

public interface Converter {

    VectorizedAnimationSpec convert(AnimationType type);

}
