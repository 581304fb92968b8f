// Stand-in for androidx.compose.ui.graphics.drawscope.DrawContext under the name Canvas: the canvas it draws
package unnamed;

// on, its save count, and the transform (a CanvasHolder or DrawTransform) that moves and clips it.
public abstract class Canvas {
    public Object transform;

    public abstract ComposeCanvas getCanvas();

    public abstract long getSaveCount();

    public abstract void restoreToCount(long count);
}
