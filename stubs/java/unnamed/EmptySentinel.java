// Stand-in for the type of Composer.Companion.Empty; Defaults2.instance is the one object of this type.
package unnamed;

public interface EmptySentinel {
}
