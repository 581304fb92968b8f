// Stand-in for the type of Composer.Companion.Empty; ComposerEmpty.instance is the one object of this type.
package unnamed;

public interface EmptySentinel {
}
