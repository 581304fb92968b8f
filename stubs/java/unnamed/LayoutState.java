// Stand-in for a Compose pointer change / text field state record as FontListener reads it.
package unnamed;

public class LayoutState {
    public long offset;
    public long previousOffset;
    public boolean isEditable;
    public boolean isSelectable;
    public boolean consumed;

    public boolean isConsumed() {
        return consumed;
    }
}
