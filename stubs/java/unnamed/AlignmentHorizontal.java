// Stand-in for androidx.compose.ui.Alignment under the name AlignmentHorizontal (see Alignment).
package unnamed;

public interface AlignmentHorizontal extends Alignment {
}
