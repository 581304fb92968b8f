// Stand-in for the FontWeight companion (minified); h is SemiBold (see ColorPalette).
package unnamed;

public final class x70 {
    public static final ColorPalette h = ColorPalette.title;
}
