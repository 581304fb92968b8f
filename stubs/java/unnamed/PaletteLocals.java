// Stand-in for the composition local of the app palette (staticCompositionLocalOf).
package unnamed;

public final class PaletteLocals {
    /** The app palette (IconPalette). The app provides it; reading it unprovided gives null. */
    public static final StaticLocal LOCAL_PALETTE = new StaticLocal("LocalPalette", null);
}
