// Stand-in for a text node's element: its parameters, a min-lines count, whether it is selectable, and the colour.
package unnamed;

public final class TextOptions {
    public final TextParams params;
    public final int minLines;
    public final boolean selectable;
    public final long color;

    public TextOptions(TextParams params, int minLines, boolean selectable, long color) {
        this.params = params;
        this.minLines = minLines;
        this.selectable = selectable;
        this.color = color;
    }
}
