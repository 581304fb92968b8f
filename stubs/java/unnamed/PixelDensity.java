// Stand-in for androidx.compose.ui.unit.Density(density, fontScale), the value LocalDensity provides.
package unnamed;

/**
 * No equals, unlike Compose's Density(density, fontScale), so equality is by reference.
 */
public final class PixelDensity implements ScreenDensity {
    public final float density;
    public final float fontScale;

    public PixelDensity(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }

    @Override
    public float getDensity() {
        return density;
    }

    public float getFontScale() {
        return fontScale;
    }
}
