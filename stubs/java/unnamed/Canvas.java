// Stand-in for androidx.compose.ui.graphics.drawscope.DrawContext under the name Canvas: it gives the canvas.
// DrawingContext implements it.
package unnamed;

public interface Canvas {
    ComposeCanvas getCanvas();
}
