// Stand-in for the app palette local read under the name IconPaletteLocals (see PaletteLocals).
package unnamed;

public final class IconPaletteLocals {
    public static final StaticLocal localPalette = PaletteLocals.LOCAL_PALETTE;
}
