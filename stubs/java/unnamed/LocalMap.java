// Stand-in for the Compose runtime's CompositionLocalMap under the name LocalMap (see ComposerRef).
package unnamed;

public interface LocalMap extends ComposerRef {
}
