// Stand-in for Material3's SheetState. SheetStateHolder extends it; rememberModalBottomSheetState makes one.
package unnamed;

public class SheetState {
    public final boolean skipPartiallyExpanded;
    /** Whether the sheet is showing; the stand-in shows a sheet as soon as it is composed. */
    public boolean visible = true;

    public SheetState(boolean skipPartiallyExpanded) {
        this.skipPartiallyExpanded = skipPartiallyExpanded;
    }
}
