// Stand-in for Composer.Companion.Empty under the name ComposerSentinels.EMPTY: the one object ComposerEmpty.instance.
package unnamed;

public final class ComposerSentinels {
    public static final HttpsFetcher EMPTY = ComposerEmpty.instance;
}
