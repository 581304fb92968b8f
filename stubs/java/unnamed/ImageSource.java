// Stand-in for androidx.compose.ui.graphics.painter.Painter under the name ImageSource (see ComposePainter).
package unnamed;

public interface ImageSource extends ComposePainter {
}
