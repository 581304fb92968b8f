// Stand-in for androidx.compose.ui.graphics.painter.Painter. ImageSource and IconImage are the
// same under other names; ImagePainter, what painterResource returns, implements them.
package unnamed;

public interface ComposePainter {
}
