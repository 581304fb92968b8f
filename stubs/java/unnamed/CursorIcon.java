// Stand-in for androidx.compose.ui.input.pointer.PointerIcon, the mouse pointer's look.
package unnamed;

public interface CursorIcon {
}
