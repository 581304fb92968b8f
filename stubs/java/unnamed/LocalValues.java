// Stand-in for the Compose runtime's CompositionLocalMap under the name LocalValues (see ComposerRef).
package unnamed;

public interface LocalValues extends CompositionContext {
}
