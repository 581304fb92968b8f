// Stand-in for androidx.compose.ui.semantics.ScrollAxisRange as the scrollable node builds it: a ScrollRange, its maximum read lazily.
package unnamed;

public final class ScrollAxisRange extends ScrollRange {
    public ScrollAxisRange(ActionCallback value, ActionCallback maxValue) {
        super(0, maxValue::invoke);
    }
}
