// Stand-in for androidx.compose.ui.graphics.drawscope.DrawContext: the canvas, the size drawn in and the
package unnamed;

// transform of a draw scope (see Canvas).
public abstract class DrawingContext extends Canvas {
    public abstract long getSize();

    public abstract void setSize(long size);
}
