// Stand-in for androidx.compose.ui.unit.Dp boxed, as the animation converts it.
package unnamed;

public final class Float1 extends Dp {
    public Float1(float value) {
        super(value);
    }
}
