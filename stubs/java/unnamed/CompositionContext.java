// Stand-in for the Compose runtime's CompositionLocalMap under the name CompositionContext (see ComposerRef).
package unnamed;

public interface CompositionContext extends CompositionLocalMap {
}
