// Stand-in for androidx.compose.ui.text.TextMeasurer(fontFamilyResolver, density, layoutDirection): its
// layouts are cached by request in cache.store.
package unnamed;

public final class LabelTextMeasurer extends LabelTextStyle {
    public final FontResolver fontResolver;
    public final ScreenDensity density;
    public final LayoutDir layoutDirection;
    public final AnimationCore cache;

    public LabelTextMeasurer(FontResolver fontResolver, ScreenDensity density, LayoutDir layoutDirection) {
        this.fontResolver = fontResolver;
        this.density = density;
        this.layoutDirection = layoutDirection;
        this.cache = new AnimationCore(null, (byte) 2);
        // Fixed at 8 layouts; the library's TextMeasurer takes cacheSize, 8 by default.
        this.cache.store = new LruStore(8);
    }
}
