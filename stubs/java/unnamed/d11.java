// Stand-in for androidx.compose.ui.graphics.painter.Painter (minified). ImageSource and IconImage are the
// same under other names; ImagePainter, what painterResource returns, implements them.
package unnamed;

public interface d11 {
}
