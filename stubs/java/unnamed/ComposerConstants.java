// Stand-in for Composer.Companion.Empty under the name ComposerConstants.empty: the one object ComposerEmpty.instance.
package unnamed;

public final class ComposerConstants {
    public static final HttpsFetcher empty = ComposerEmpty.instance;
}
