// Stand-in for Composer.Companion.Empty under the name SlotDefaults.empty: the one object Defaults2.instance.
package unnamed;

public final class SlotDefaults {
    public static final HttpsFetcher empty = Defaults2.instance;
}
