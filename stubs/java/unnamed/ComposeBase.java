// Stand-in for a Kotlin base class with no members of its own.
package unnamed;

public abstract class ComposeBase {
}
