// Stand-in for Composer.Companion.Empty under the name SlotSentinel.EMPTY: the one object ComposerEmpty.instance.
package unnamed;

public final class SlotSentinel {
    public static final HttpsFetcher EMPTY = ComposerEmpty.instance;
}
