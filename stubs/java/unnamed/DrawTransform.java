// Stand-in for androidx.compose.ui.graphics.drawscope.DrawTransform: translates and clips the canvas of
// its draw context.
package unnamed;

public abstract class DrawTransform {
    /** The DrawingContext this transform belongs to. */
    public Object context;

    public abstract void translate(float left, float top);
}
