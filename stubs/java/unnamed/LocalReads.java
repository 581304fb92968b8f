// Stand-in for CompositionLocalAccessorScope.currentValue read as a static call.
package unnamed;

public final class LocalReads {
    public static Object read(LocalScope scope, CompositionKey key) {
        return scope.getCurrentValue(key);
    }
}
