// Stand-in for Composer.Companion.Empty under the name SlotDefaults.empty: the one object ComposerEmpty.instance.
package unnamed;

public final class SlotDefaults {
    public static final HttpsFetcher empty = ComposerEmpty.instance;
}
