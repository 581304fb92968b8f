// Stand-in for androidx.compose.ui.graphics.drawscope.ContentDrawScope: a draw scope that can draw the
package unnamed;

// content under it. Nothing draws here.
public abstract class ContentDrawScope {
    public DrawContext drawContext;

    public abstract void drawContent();
}
