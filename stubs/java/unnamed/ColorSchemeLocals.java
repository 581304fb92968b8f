// Stand-in for LocalColorScheme and ColorScheme.fromToken read under the name ColorSchemeLocals.
package unnamed;

public final class ColorSchemeLocals {
    public static final StaticLocal localScheme = ThemeColorLocals.colors;

    /** The colour scheme value of one ColorSchemeKeyTokens entry. */
    public static long colorOf(ThemeColors scheme, int token) {
        return scheme.colorOf(token);
    }
}
