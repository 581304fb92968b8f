// Stand-in for the semantics property keys a scrollable node sets.
package unnamed;

public final class SemanticsProperties {
    public static final String ScrollToKey = "ScrollToIndex";
    public static final String VerticalAxisRangeKey = "VerticalScrollAxisRange";
    public static final String HorizontalAxisRangeKey = "HorizontalScrollAxisRange";
    public static final String ProgressKey = "ProgressBarRangeInfo";
}
