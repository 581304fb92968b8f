// Stand-in for androidx.compose.ui.Alignment under the name VerticalAlign (see Alignment).
package unnamed;

public interface VerticalAlign extends HorizontalAlign {
}
