// Stand-in for androidx.compose.ui.unit.Dp boxed.
package unnamed;

public class Dp {
    public final float value;

    public Dp(float value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        // Unlike Compose's Dp, which compares with Float.compare, NaN here never equals NaN.
        return other instanceof Dp && ((Dp) other).value == value;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(value);
    }
}
