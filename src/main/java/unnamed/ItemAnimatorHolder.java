/*
 * Declares an abstract ItemAnimatorBase subclass that adds no members of its own.
 */
package unnamed;

public abstract class ItemAnimatorHolder extends ItemAnimatorBase {
}
