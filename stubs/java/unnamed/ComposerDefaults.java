// Stand-in for Composer.Companion.Empty, the marker of an empty slot: the one object ComposerEmpty.instance.
package unnamed;

public final class ComposerDefaults {
    public static final HttpsFetcher Empty = ComposerEmpty.instance;
}
