// Stand-in for Material3's ColorScheme under the name ButtonColorScheme (see ThemeColors).
package unnamed;

public class ButtonColorScheme extends ThemeColors {
    ButtonColorScheme(long primary, long onPrimary, long onSurface) {
        super(primary, onPrimary, onSurface);
    }
}
