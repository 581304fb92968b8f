// Stand-in for Material3's ColorScheme (lightColorScheme / darkColorScheme) under the name ThemeSpec (see ThemeColors).
package unnamed;

public final class ThemeSpec extends ButtonColorScheme {
    public ThemeSpec(long primary, long onPrimary, long onSurface) {
        super(primary, onPrimary, onSurface);
    }
}
