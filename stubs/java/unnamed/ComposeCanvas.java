// Stand-in for androidx.compose.ui.graphics.Canvas, the canvas draw scopes draw on. Nothing draws here.
package unnamed;

public interface ComposeCanvas {
    void save();

    void restore();

    /** clipRect(left, top, right, bottom, clipOp): clipOp 0 is Difference, 1 is Intersect. */
    void clipRect(float left, float top, float right, float bottom, int clipOp);
}
