// Stand-in for androidx.compose.ui.graphics.Brush as a span style keeps it.
package unnamed;

public interface BrushSpec {
}
