// Stand-in for Material3's LocalTypography.
package unnamed;

public final class ThemeTypographyLocals {
    public static final StaticLocal typography = new StaticLocal("LocalTypography", new ThemeTypography());
}
