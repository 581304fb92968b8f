// Stand-in for Composer.Companion.Empty, the marker of an empty slot: the one object Defaults2.instance.
package unnamed;

public final class ComposerDefaults {
    public static final HttpsFetcher Empty = Defaults2.instance;
}
