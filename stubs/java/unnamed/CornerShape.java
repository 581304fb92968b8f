// Stand-in for androidx.compose.ui.graphics.Shape. RectShape is the same under another name; RoundedShape
// (RoundedCornerShape) implements both.
package unnamed;

public interface CornerShape {
}
