// Stand-in for androidx.compose.ui.graphics.drawscope.DrawContext: the canvas, the size drawn in and the
// transform of a draw scope (see Canvas).
package unnamed;

public abstract class DrawingContext implements Canvas {
    /** The DrawTransform that moves and clips this context's canvas. */
    public Object transform;

    public abstract long getSize();

    public abstract void setSize(long size);
}
