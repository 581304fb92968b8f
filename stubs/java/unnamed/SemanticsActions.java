// Stand-in for androidx.compose.ui.semantics.SemanticsActions: scroll by, and scroll by offset (the key the
// scroll capture reads, SemanticsActionKeys).
package unnamed;

public final class SemanticsActions {
    public static final SemanticsKey ScrollActionKey = new SemanticsKey("ScrollBy");
    public static final SemanticsKey ScrollValueKey = SemanticsActionKeys.SCROLL_BY_OFFSET;
}
