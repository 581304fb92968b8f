// Stand-in for Material3's LocalColorScheme.
package unnamed;

public final class ThemeColorLocals {
    /** LocalColorScheme; MaterialTheme provides it. */
    public static final StaticLocal colors = new StaticLocal("LocalColorScheme", new ThemeSpec(IconColors.fromArgb(0xFF6750A4), IconColors.fromArgb(0xFFFFFFFF), IconColors.fromArgb(0xFF1D1B20)));
}
