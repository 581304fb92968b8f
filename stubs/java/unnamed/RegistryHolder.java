// Stand-in for a composition local's default registry holder object.
package unnamed;

public final class RegistryHolder {
}
