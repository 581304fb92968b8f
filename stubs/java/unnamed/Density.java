// Stand-in for androidx.compose.ui.unit.Density: dp to pixels and back. ScreenDensity is the same under
// another name; PixelDensity is the value the composition provides.
package unnamed;

public interface Density {
    float getDensity();

    default float toPx(float dp) {
        return dp * getDensity();
    }

    default float toDp(int px) {
        return px / getDensity();
    }

    default float toDp(float px) {
        return px / getDensity();
    }
}
