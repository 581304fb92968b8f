// Stand-in for the provider a composition local's value is resolved through.
package unnamed;

public interface ProvideFunction {
}
