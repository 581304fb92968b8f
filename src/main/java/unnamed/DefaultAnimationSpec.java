/*
 * Declares a final AnimationSpec subclass that adds no members of its own.
 */
package unnamed;

public final class DefaultAnimationSpec extends AnimationSpec {
}
