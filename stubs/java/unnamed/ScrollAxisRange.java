// Stand-in for androidx.compose.ui.semantics.ScrollAxisRange: the current and the maximum scroll value, read
// through their functions.
package unnamed;

public final class ScrollAxisRange {
    public final ScrollValue value;
    public final ScrollValue maxValue;

    public ScrollAxisRange(ScrollValue value, ScrollValue maxValue) {
        this.value = value;
        this.maxValue = maxValue;
    }
}
