// Stand-in for androidx.compose.ui.graphics.Color boxed, as a colour set keeps its colours.
package unnamed;

public final class ColorValue {
    public final long value;

    public ColorValue(long value) {
        this.value = value;
    }
}
