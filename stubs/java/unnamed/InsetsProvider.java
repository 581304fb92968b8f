// Stand-in for androidx.compose.foundation.layout.WindowInsets: the insets on each side, in pixels.
package unnamed;

public interface InsetsProvider {
    int getLeft(LayoutContext layoutContext, Direction direction);

    int getTop(PixelDensity density);

    int getRight(PixelDensity density, Direction direction);

    int getBottom(PixelDensity density);
}
