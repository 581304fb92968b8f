// Stand-in for androidx.compose.ui.graphics.Color under the name ComposeColor (see IconColors).
package unnamed;

public class ComposeColor extends IconColors {
    public static final long unspecified = UNSPECIFIED;

    public ComposeColor(long value) {
        super(value);
    }

    public static long copyAlpha(long color, float alpha) {
        return withAlpha(color, alpha);
    }
}
