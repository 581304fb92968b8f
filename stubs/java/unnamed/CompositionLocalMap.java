// Stand-in for the Compose runtime's CompositionLocalMap under the name CompositionLocalMap (see ComposerRef).
package unnamed;

public interface CompositionLocalMap extends CompositionScope {
}
