// Stand-in for TextSelectionColors(handleColor, backgroundColor).
package unnamed;

/**
 * Unlike Compose, equality is identity.
 */
public final class SelectionColors {
    public final long handleColor;
    public final long backgroundColor;

    public SelectionColors(long handleColor, long backgroundColor) {
        this.handleColor = handleColor;
        this.backgroundColor = backgroundColor;
    }
}
