// Stand-in for the Compose runtime's CompositionLocalMap, what currentCompositionLocalMap returns.
// LocalMap, CompositionScope, CompositionLocalMap, CompositionContext and LocalValues are the same under
// other names; LocalValuesMap implements them.
package unnamed;

public interface ComposerRef {
}
