// Stand-in for a composition local's default scope holder object.
package unnamed;

public final class ScopeHolder {
}
