// Stand-in for Material3's Typography; the stand-in lays out no text, so it holds no style.
package unnamed;

public final class ThemeTypography {
}
