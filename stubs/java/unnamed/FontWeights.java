// Stand-in for the FontWeight companion's weights read under the name FontWeights (see ColorPalette).
package unnamed;

public final class FontWeights {
    public static final ColorPalette medium = ColorPalette.medium;
    public static final ColorPalette accent = ColorPalette.medium;
    public static final ColorPalette heading = ColorPalette.title;
    public static final ColorPalette semiBold = ColorPalette.title;
    public static final ColorPalette bold = ColorPalette.strong;
}
