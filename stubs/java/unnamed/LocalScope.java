// Stand-in for CompositionLocalAccessorScope: where a computed default reads other locals.
package unnamed;

public interface LocalScope {
    Object getCurrentValue(CompositionKey key);
}
