// Stand-in for the modal bottom sheet's semantics block (kind 1): its dismiss, expand and collapse actions
package unnamed;

// with their descriptions. Nothing reads semantics here, so it records nothing.
public final class SemanticsLambda implements UnaryFunction {
    public final SheetController controller;
    public final String dismissDescription;
    public final String expandDescription;
    public final String collapseDescription;
    public final ViewFactory onExpand;
    public final DismissCallback onDismiss;
    public final byte kind;

    public SemanticsLambda(SheetController controller, String dismissDescription, String expandDescription, String collapseDescription, ViewFactory onExpand, DismissCallback onDismiss, byte kind) {
        this.controller = controller;
        this.dismissDescription = dismissDescription;
        this.expandDescription = expandDescription;
        this.collapseDescription = collapseDescription;
        this.onExpand = onExpand;
        this.onDismiss = onDismiss;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object receiver) {
        return EmptyResult.INSTANCE;
    }
}
