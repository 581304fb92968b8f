// Stand-in for the modal bottom sheet's graphicsLayer block (kind 17), which moves the sheet with its state;
package unnamed;

// nothing draws here.
public final class StateBoundLambda implements UnaryFunction {
    public final SheetState sheetState;
    public final byte kind;

    public StateBoundLambda(SheetState sheetState, byte kind) {
        this.sheetState = sheetState;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object graphicsLayerScope) {
        return EmptyResult.INSTANCE;
    }
}
