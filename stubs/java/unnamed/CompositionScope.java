// Stand-in for the Compose runtime's CompositionLocalMap under the name CompositionScope (see ComposerRef).
package unnamed;

public interface CompositionScope extends LocalMap {
}
