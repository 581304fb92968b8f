// Stand-in for androidx.compose.ui.Alignment under the name HorizontalAlign (see Alignment).
package unnamed;

public interface HorizontalAlign extends AlignmentHorizontal {
}
