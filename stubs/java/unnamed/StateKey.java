// Stand-in for a key of Compose's persistent ordered set of scopes.
package unnamed;

public class StateKey {
}
