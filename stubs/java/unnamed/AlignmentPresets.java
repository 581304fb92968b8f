// Stand-in for Alignment companion values and other defaults the summary screen reads under one name:
// alignments, the absent overscroll effect and the default state policy.
package unnamed;

public final class AlignmentPresets {
    public static final BiasAlignment boxAlignment = BiasAlignment.TOP_START;
    public static final BiasAlignment centerHorizontal = BiasAlignment.CENTER_HORIZONTALLY;
    public static final BiasAlignment startHorizontal = BiasAlignment.START;
    public static final BiasAlignment centerVertical = BiasAlignment.CENTER_VERTICALLY;
    public static final BiasAlignment topVertical = BiasAlignment.TOP;
    public static final EdgeEffectSource noOverscroll = new PlatformOverscroll(null, null);
    public static final Sentinels statePolicy = Sentinels.EQUALITY_POLICY;
}
