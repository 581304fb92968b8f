// Stand-in for androidx.compose.ui.semantics.SemanticsProperties: the keys a scrollable node sets (the
// vertical range is the key the scroll capture reads, SemanticsPropertyKeys).
package unnamed;

public final class SemanticsProperties {
    public static final SemanticsKey ScrollToKey = new SemanticsKey("IsTraversalGroup");
    public static final SemanticsKey VerticalAxisRangeKey = SemanticsPropertyKeys.VERTICAL_SCROLL_RANGE;
    public static final SemanticsKey HorizontalAxisRangeKey = new SemanticsKey("HorizontalScrollAxisRange");
    public static final SemanticsKey ProgressKey = new SemanticsKey("CollectionInfo");
}
