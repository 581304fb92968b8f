// Stand-in for the scope a composition local's value is resolved in.
package unnamed;

public interface Scope {
}
