// Stand-in for Material3's SheetState under the name SheetStateHolder (see SheetState).
package unnamed;

public class SheetStateHolder extends SheetState {
    public SheetStateHolder(boolean skipPartiallyExpanded) {
        super(skipPartiallyExpanded);
    }
}
