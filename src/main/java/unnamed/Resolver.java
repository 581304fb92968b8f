/*
 * Single-method contract that maps a scope, a provide function and a key to an object.
 */
package unnamed;

public interface Resolver {
    Object resolve(Scope scope, ProvideFunction provideFunction, Key key);
}
