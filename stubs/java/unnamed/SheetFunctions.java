// Stand-in for Material3's ModalBottomSheet and rememberModalBottomSheetState. Plain: the sheet is a node
// in the tree, holding the drag handle and the content; dismissing it is the onDismissRequest the test
// can run through the node's "dismiss" action.
package unnamed;

public final class SheetFunctions {
    /** rememberModalBottomSheetState(skipPartiallyExpanded); bit 2 of defaults leaves it true. */
    public static SheetStateHolder rememberSheetState(int skipPartiallyExpanded, int defaults, tq composer) {
        Object remembered = composer.rememberedValue();
        if (remembered == ComposerDefaults.Empty) {
            remembered = new SheetStateHolder(skipPartiallyExpanded != 0 || (defaults & 2) != 0);
            composer.updateRememberedValue(remembered);
        }
        return (SheetStateHolder) remembered;
    }

    /**
     * ModalBottomSheet(onDismissRequest, modifier, sheetState, sheetMaxWidth, shape, containerColor,
     * contentColor, tonalElevation, dragHandle, contentWindowInsets, properties, content).
     */
    public static void bottomSheet(ActionCallback onDismissRequest, xs0 modifier, SheetState sheetState, float sheetMaxWidth, Object shape, long containerColor, long contentColor, long tonalElevation,
            Object dragHandle, Object windowInsets, Object properties, Object content, tq composer, int changed, int changed1) {
        ModifierNode sheetModifier = ModifierNode.with(ModifierNode.with(modifier, "background", containerColor), "dismiss", onDismissRequest);
        NodeUpdater.startLayout(composer, LayoutPolicy.column(Arrangements.top, Alignments.start), sheetModifier);
        Content.run(dragHandle, composer, 0);
        Content.run(content, ColumnScopeImpl.instance, composer, 6);
        composer.endGroup(true);
    }
}
