// Stand-in for the text selection state a selectable text keeps.
package unnamed;

public final class SelectionState {
}
