// Stand-in for a Kotlin marker interface with no members.
package unnamed;

public interface MarkerBase {
}
