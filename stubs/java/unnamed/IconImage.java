// Stand-in for androidx.compose.ui.graphics.painter.Painter under the name IconImage (see ComposePainter).
package unnamed;

public interface IconImage extends ComposePainter {
}
