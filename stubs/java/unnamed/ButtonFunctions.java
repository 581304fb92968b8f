// Stand-in for Material3's IconButton, and ModalBottomSheet with its state read under the name ButtonFunctions.
package unnamed;

public final class ButtonFunctions {
    /** IconButton(onClick, modifier, enabled, colors, content); R8 folded enabled into a literal false. */
    public static void iconButton(ActionCallback onClick, xs0 modifier, boolean enabled, Object colors, Object content, tq composer, int changed) {
        NodeUpdater.startLayout(composer, LayoutPolicy.box(Alignments.center), ModifierNode.with(modifier, "click", onClick));
        Content.run(content, composer, 0);
        composer.endGroup(true);
    }

    public static SheetStateHolder rememberState(int skipPartiallyExpanded, int defaults, tq composer) {
        return SheetFunctions.rememberSheetState(skipPartiallyExpanded, defaults, composer);
    }

    public static void showDialog(ActionCallback onDismissRequest, xs0 modifier, SheetState sheetState, float sheetMaxWidth, Object shape, long containerColor, long contentColor, long tonalElevation,
            Object dragHandle, Object windowInsets, Object properties, Object content, tq composer, int changed, int changed1) {
        SheetFunctions.bottomSheet(onDismissRequest, modifier, sheetState, sheetMaxWidth, shape, containerColor, contentColor, tonalElevation, dragHandle, windowInsets, properties, content, composer, changed, changed1);
    }
}
