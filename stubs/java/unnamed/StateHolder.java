// Stand-in for a composition local's default holder object (a fresh state holder).
package unnamed;

public final class StateHolder {
}
