// Stand-in for LocalTextSelectionColors.
package unnamed;

public final class SelectionColorLocals {
    public static final StaticLocal selectionColors = new StaticLocal("LocalTextSelectionColors", null);
}
