// Stand-in for the WindowInsets some sides are taken from.
package unnamed;

public interface SourceInsets {
    int getBottom(PixelDensity density);
}
