// Stand-in for androidx.appcompat.R.styleable.AppCompatTheme; only index 117, windowActionBar, is read.
package unnamed;

public final class Styleables {
    public static final int[] themeAttrs = new int[118];

    static {
        // The platform attribute stands in for AppCompat's own windowActionBar.
        themeAttrs[117] = android.R.attr.windowActionBar;
    }
}
