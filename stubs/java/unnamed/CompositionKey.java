// Stand-in for androidx.compose.runtime.CompositionLocal, as a computed default reads one; LocalKey implements it.
package unnamed;

public interface CompositionKey {
}
