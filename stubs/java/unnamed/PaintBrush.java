// Stand-in for androidx.compose.ui.graphics.ShaderBrush; the stand-in draws with none.
package unnamed;

public interface PaintBrush {
}
