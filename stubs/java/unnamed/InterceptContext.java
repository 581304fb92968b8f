// Stand-in for Compose's modifier-local read context (the argument of shouldIntercept / getValueOrThrow).
package unnamed;

public interface InterceptContext {
}
