// Stand-in for androidx.compose.ui.unit.Dp boxed, as the animation converts it.
package unnamed;

public final class Float1 {
    public final float value;

    public Float1(float value) {
        this.value = value;
    }
}
