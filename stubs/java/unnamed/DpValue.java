// Stand-in for androidx.compose.ui.unit.Dp boxed under the name a composition local's default gives it (e.g. the minimum touch target).
package unnamed;

public final class DpValue extends Dp {
    public DpValue(float value) {
        super(value);
    }
}
