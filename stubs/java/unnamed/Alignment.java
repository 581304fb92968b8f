// Stand-in for androidx.compose.ui.Alignment. AlignmentHorizontal, HorizontalAlign and VerticalAlign
// (Alignment.Horizontal and .Vertical) are the same under other names; BiasAlignment implements them.
package unnamed;

public interface Alignment {
}
