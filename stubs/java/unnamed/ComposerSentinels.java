// Stand-in for Composer.Companion.Empty under the name ComposerSentinels.EMPTY: the one object Defaults2.instance.
package unnamed;

public final class ComposerSentinels {
    public static final HttpsFetcher EMPTY = Defaults2.instance;
}
