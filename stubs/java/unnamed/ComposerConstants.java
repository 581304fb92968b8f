// Stand-in for Composer.Companion.Empty under the name ComposerConstants.empty: the one object Defaults2.instance.
package unnamed;

public final class ComposerConstants {
    public static final HttpsFetcher empty = Defaults2.instance;
}
