// Stand-in for androidx.compose.ui.graphics.drawscope.DrawStyle, with helpers read under the same name:
// CornerRadius(x, y) and kotlin's TypeIntrinsics arity check.
package unnamed;

public abstract class DrawSupport {
    /** CornerRadius(x, y): x in the high 32 bits, y in the low 32, as float bits. */
    public static long cornerRadius(float x, float y) {
        return PainterResources.packOffset(x, y);
    }

    /** Throws ClassCastException unless function is null or a function of that many arguments. */
    public static void checkArity(int arity, Object function) {
        boolean fits = function == null
                || arity == 0 && function instanceof ActionCallback
                || arity == 1 && function instanceof ArgCallback
                || arity == 2 && function instanceof BinaryFunction
                || arity == 3 && function instanceof z80
                || arity == 4 && function instanceof ComposableFunction4;
        if (!fits) {
            throw new ClassCastException(function.getClass().getName() + " cannot be cast to kotlin.jvm.functions.Function" + arity);
        }
    }
}
