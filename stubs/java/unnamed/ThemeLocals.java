// Stand-in for the app palette local read under the name ThemeLocals (see PaletteLocals).
package unnamed;

public final class ThemeLocals {
    public static final StaticLocal localPalette = PaletteLocals.LOCAL_PALETTE;
}
