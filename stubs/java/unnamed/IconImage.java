// Stand-in for androidx.compose.ui.graphics.painter.Painter under the name IconImage (see d11).
package unnamed;

public interface IconImage extends d11 {
}
