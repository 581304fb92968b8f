// Stand-in for androidx.compose.ui.graphics.painter.Painter under the name ImageSource (see d11).
package unnamed;

public interface ImageSource extends d11 {
}
