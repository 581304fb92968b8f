// Stand-in for the semantics action keys a scrollable node sets.
package unnamed;

public final class SemanticsActions {
    public static final String ScrollActionKey = "ScrollBy";
    public static final String ScrollValueKey = "ScrollByOffset";
}
