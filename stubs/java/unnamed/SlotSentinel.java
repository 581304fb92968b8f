// Stand-in for Composer.Companion.Empty under the name SlotSentinel.EMPTY: the one object Defaults2.instance.
package unnamed;

public final class SlotSentinel {
    public static final HttpsFetcher EMPTY = Defaults2.instance;
}
