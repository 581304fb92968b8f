// Stand-in for Material3's ColorScheme. ButtonColorScheme and ThemeSpec are the same under other names;
// a scheme is a ThemeSpec. Colours are kept by ColorSchemeKeyTokens index.
package unnamed;

public class ThemeColors {
    /** Index of the tokens the app's files read: Primary, OnPrimary and OnSurface. */
    public static final int PRIMARY = 26;
    public static final int ON_PRIMARY = 10;
    public static final int ON_SURFACE = 18;

    public final long primary;
    /** The default button colours, made once per scheme by the button code. */
    public ButtonPalette buttonColorsCache;
    private final long[] tokens = new long[40];

    ThemeColors(long primary, long onPrimary, long onSurface) {
        java.util.Arrays.fill(tokens, IconColors.UNSPECIFIED);
        this.primary = primary;
        tokens[PRIMARY] = primary;
        tokens[ON_PRIMARY] = onPrimary;
        tokens[ON_SURFACE] = onSurface;
    }

    public final long colorOf(int token) {
        return tokens[token];
    }
}
