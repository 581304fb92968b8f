// Stand-in for androidx.compose.ui.graphics.Shape under the name RectShape (see CornerShape).
package unnamed;

public interface RectShape extends CornerShape {
}
