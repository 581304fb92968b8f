// Stand-in for Compose's Rect.roundToIntRect: float bounds rounded to whole pixels.
package unnamed;

public final class RectConversions {
    public static PixelBounds toIntBounds(FloatBounds bounds) {
        return new PixelBounds(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right),
                Math.round(bounds.bottom));
    }
}
