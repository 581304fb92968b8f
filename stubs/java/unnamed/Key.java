// Stand-in for a key a value is resolved by.
package unnamed;

public interface Key {
}
