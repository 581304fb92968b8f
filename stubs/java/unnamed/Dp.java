// Stand-in for androidx.compose.ui.unit.Dp boxed.
package unnamed;

public final class Dp {
    public final float value;

    public Dp(float value) {
        this.value = value;
    }
}
