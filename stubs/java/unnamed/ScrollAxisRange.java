// Stand-in for androidx.compose.ui.semantics.ScrollAxisRange: the scroll offset and its maximum, read lazily.
package unnamed;

public final class ScrollAxisRange {
    public final ActionCallback value;
    public final ActionCallback maxValue;

    public ScrollAxisRange(ActionCallback value, ActionCallback maxValue) {
        this.value = value;
        this.maxValue = maxValue;
    }
}
