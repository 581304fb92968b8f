package unnamed;

/** The glyph IconDrawer draws for each CdnProvider, by ordinal: GOOGLE is 1 ... NETFLIX 13, GENERIC 14. */
public final class IconTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$CdnProvider = new int[CdnProvider.values().length];

    static {
        for (CdnProvider provider : CdnProvider.values()) {
            $SwitchMap$unnamed$CdnProvider[provider.ordinal()] = provider.ordinal() + 1;
        }
    }
}
