// Stand-in for androidx.compose.ui.unit.Dp boxed: one float.
package unnamed;

public final class Float1 {
    public final float value;

    public Float1(float value) {
        this.value = value;
    }
}
