// Stand-in for androidx.compose.ui.graphics.Color's alpha of a packed colour (see IconColors).
package unnamed;

public final class Color {
    public static float alpha(long color) {
        return IconColors.alpha(color);
    }
}
